package com.cytelin.v21.star2.persistence.productgroup;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.math.BigDecimal;

/**
 * Values of one product group at one organisational unit, held in ORGU_PRGP_LINK. Both values stay
 * null until they are set.
 */
public class ProductGroupOrganisationalPropertyDTO extends PersistenceEntity
		implements IProductGroupOrganisationalPropertyPI {

    private static final String TABLE_NAME = "ORGU_PRGP_LINK";

    private BigDecimal notionalMargin;
    private BigDecimal stockCountTolerance;
    
    /**
     * <p>The notional margin for this product group at this organisational unit.</p>
     * 
     * @return
     */
	public BigDecimal getNotionalMargin() {
		return notionalMargin;
	}
	
	/**
     * <p>The notional margin for this product group at this organisational unit.</p>
     * 
     * @param notionalMargin
     */
	public void setNotionalMargin(BigDecimal notionalMargin) {
		this.notionalMargin = notionalMargin;
	}

	public String getTableName() {
		return TABLE_NAME;
	}

	public BigDecimal getStockCountTolerance() {
		return stockCountTolerance;
	}

	public void setStockCountTolerance(BigDecimal stockCountTolerance) {
		this.stockCountTolerance = stockCountTolerance;
	}

}
