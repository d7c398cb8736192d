/*
 * Extends the L1 row with an L2 code and name and gives SD_PROD_GRP_L2 as its table, so an
 * instance carries the company code, the expiry date and both levels' codes and names.
 */
package com.cytelin.v21.etl.persistence.dimension.productgroup;

public class ProductGroupL2DimensionDTO extends ProductGroupL1DimensionDTO implements
		IProductGroupL2DimensionDTO {

	private static final long serialVersionUID = 963313563366695733L;

	private String prodGroupL2Code;
	private String prodGroupL2Name;
	
	@Override
	public String getProdGroupL2Code() {
		return prodGroupL2Code;
	}
	@Override
	public void setProdGroupL2Code(String prodGroupL2Code) {
		this.prodGroupL2Code = prodGroupL2Code;
	}
	@Override
	public String getProdGroupL2Name() {
		return prodGroupL2Name;
	}
	@Override
	public void setProdGroupL2Name(String prodGroupL2Name) {
		this.prodGroupL2Name = prodGroupL2Name;
	}
	/**
	 * Replaces the L1 table name, and the L3 and deeper classes override it again.
	 */
	@Override
	public String getTableName() {
		return "SD_PROD_GRP_L2";
	}
		
}
