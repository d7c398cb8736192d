/*
 * Adds an L2 code and name on top of all L1 fields.
 */
package com.cytelin.v21.etl.persistence.dimension.productgroup;

public interface IProductGroupL2DimensionDTO extends IProductGroupL1DimensionDTO {

	public String getProdGroupL2Code();
	public void setProdGroupL2Code(String prodGroupL2Code);
	public String getProdGroupL2Name();
	public void setProdGroupL2Name(String prodGroupL2Name);
}
