/*
 * Extends the L2 row with an L3 code and name and gives SD_PROD_GRP_L3 as its table, so an
 * instance carries three code and name pairs plus the company code and expiry date.
 */
package com.cytelin.v21.etl.persistence.dimension.productgroup;

public class ProductGroupL3DimensionDTO extends ProductGroupL2DimensionDTO implements
		IProductGroupL3DimensionDTO {

	private static final long serialVersionUID = -4252837598241965539L;

	private String prodGroupL3Code;
	private String prodGroupL3Name;
	
	@Override
	public String getProdGroupL3Code() {
		return prodGroupL3Code;
	}
	@Override
	public void setProdGroupL3Code(String prodGroupL3Code) {
		this.prodGroupL3Code = prodGroupL3Code;
	}
	@Override
	public String getProdGroupL3Name() {
		return prodGroupL3Name;
	}
	@Override
	public void setProdGroupL3Name(String prodGroupL3Name) {
		this.prodGroupL3Name = prodGroupL3Name;
	}
	/**
	 * Replaces the L2 table name, and the L4 and L5 classes override it again.
	 */
	@Override
	public String getTableName() {
		return "SD_PROD_GRP_L3";
	}
}
