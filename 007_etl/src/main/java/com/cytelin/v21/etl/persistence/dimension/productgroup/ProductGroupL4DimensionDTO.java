/*
 * Extends the L3 row with an L4 code and name and gives SD_PROD_GRP_L4 as its table, so an
 * instance carries four code and name pairs plus the company code and expiry date.
 */
package com.cytelin.v21.etl.persistence.dimension.productgroup;

public class ProductGroupL4DimensionDTO extends ProductGroupL3DimensionDTO implements
		IProductGroupL4DimensionDTO {

	private static final long serialVersionUID = 6950759991069360478L;

	private String prodGroupL4Code;
	private String prodGroupL4Name;
	
	@Override
	public String getProdGroupL4Code() {
		return prodGroupL4Code;
	}
	@Override
	public void setProdGroupL4Code(String prodGroupL4Code) {
		this.prodGroupL4Code = prodGroupL4Code;
	}
	@Override
	public String getProdGroupL4Name() {
		return prodGroupL4Name;
	}
	@Override
	public void setProdGroupL4Name(String prodGroupL4Name) {
		this.prodGroupL4Name = prodGroupL4Name;
	}
	/**
	 * Replaces the L3 table name, and only the L5 class overrides it again.
	 */
	@Override
	public String getTableName() {
		return "SD_PROD_GRP_L4";
	}
}
