/*
 * Holds one level-1 product group row as plain fields with getters and setters, and gives
 * SD_PROD_GRP_L1 as its table name. It is the base of the L2 to L5 classes, so each deeper level
 * inherits its code, name, company code and expiry date.
 */
package com.cytelin.v21.etl.persistence.dimension.productgroup;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;

public class ProductGroupL1DimensionDTO extends PersistenceEntity implements IProductGroupL1DimensionDTO {

	private static final long serialVersionUID = -9198080116485621181L;

	private String prodGroupL1Code;
	private String prodGroupL1Name;
	private String companyCode;
	private DateOnly expiryDate;
	
	@Override
	public String getProdGroupL1Code() {
		return prodGroupL1Code;
	}
	@Override
	public void setProdGroupL1Code(String prodGroupL1Code) {
		this.prodGroupL1Code = prodGroupL1Code;
	}
	@Override
	public String getProdGroupL1Name() {
		return prodGroupL1Name;
	}
	@Override
	public void setProdGroupL1Name(String prodGroupL1Name) {
		this.prodGroupL1Name = prodGroupL1Name;
	}
	@Override
	public String getCompanyCode() {
		return companyCode;
	}
	@Override
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	@Override
	public DateOnly getExpiryDate() {
		return expiryDate;
	}
	@Override
	public void setExpiryDate(DateOnly expiryDate) {
		this.expiryDate = expiryDate;
	}
	/**
	 * Each subclass overrides this method, so the table name follows the object's runtime level,
	 * not its declared type.
	 */
	@Override
	public String getTableName() {
		return "SD_PROD_GRP_L1";
	}	
}
