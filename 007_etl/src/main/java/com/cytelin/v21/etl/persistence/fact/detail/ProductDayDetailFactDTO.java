/*
 * Implements the product-day row stored in SA_PROD_DAY_FACT. Only productKey and promotionAmount
 * are held here; the other IProductDayDetailFactDTO properties must come from the
 * BaseDetailFactDTO superclass chain, since this concrete class declares none of them.
 */
package com.cytelin.v21.etl.persistence.fact.detail;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public class ProductDayDetailFactDTO extends BaseDetailFactDTO implements IProductDayDetailFactDTO {
    
    private static final long serialVersionUID = 1703330520786217425L;

    private PrimaryKey productKey;
    
    /**
     * Starts at zero, so a new row has a usable amount even when no promotion is ever set.
     */
    private BigDecimal promotionAmount = BigDecimal.ZERO;
    
    @Override
    public String getTableName() {
        return "SA_PROD_DAY_FACT";
    }

    public PrimaryKey getProductKey()
    {
        return productKey;
    }

    public void setProductKey(PrimaryKey productKey)
    {
        this.productKey = productKey;
    }

    public BigDecimal getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionAmount(BigDecimal promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

}
