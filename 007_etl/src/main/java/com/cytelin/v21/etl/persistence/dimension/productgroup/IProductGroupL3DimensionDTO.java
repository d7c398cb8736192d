/*
 * Adds an L3 code and name on top of all L1 and L2 fields.
 */
package com.cytelin.v21.etl.persistence.dimension.productgroup;

public interface IProductGroupL3DimensionDTO extends IProductGroupL2DimensionDTO {

	public String getProdGroupL3Code();
	public void setProdGroupL3Code(String prodGroupL3Code);
	public String getProdGroupL3Name();
	public void setProdGroupL3Name(String prodGroupL3Name);
}
