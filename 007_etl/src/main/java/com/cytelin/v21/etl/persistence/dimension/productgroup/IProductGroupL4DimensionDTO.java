/*
 * Adds an L4 code and name on top of all L1 to L3 fields.
 */
package com.cytelin.v21.etl.persistence.dimension.productgroup;

public interface IProductGroupL4DimensionDTO extends IProductGroupL3DimensionDTO {

	public String getProdGroupL4Code();
	public void setProdGroupL4Code(String prodGroupL4Code);
	public String getProdGroupL4Name();
	public void setProdGroupL4Name(String prodGroupL4Name);
}
