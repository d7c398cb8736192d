/*
 * Extends the L4 row with an L5 code and name, ending the five-level chain. An instance carries
 * every level's code and name plus the company code and expiry date.
 */
package com.cytelin.v21.etl.persistence.dimension.productgroup;

public class ProductGroupL5DimensionDTO extends ProductGroupL4DimensionDTO implements
		IProductGroupL5DimensionDTO {

	private static final long serialVersionUID = -8432396367983645929L;

	private String prodGroupL5Code;
	private String prodGroupL5Name;
	
	@Override
	public String getProdGroupL5Code() {
		return prodGroupL5Code;
	}
	@Override
	public void setProdGroupL5Code(String prodGroupL5Code) {
		this.prodGroupL5Code = prodGroupL5Code;
	}
	@Override
	public String getProdGroupL5Name() {
		return prodGroupL5Name;
	}
	@Override
	public void setProdGroupL5Name(String prodGroupL5Name) {
		this.prodGroupL5Name = prodGroupL5Name;
	}
	/**
	 * As the deepest class, this override gives the table name for every L5 instance.
	 */
	@Override
	public String getTableName() {
		return "DW_PROD_GRP_L5";
	}
	
}
