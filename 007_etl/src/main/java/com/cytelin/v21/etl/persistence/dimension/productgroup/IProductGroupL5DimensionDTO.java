/*
 * Adds an L5 code and name on top of all L1 to L4 fields.
 */
package com.cytelin.v21.etl.persistence.dimension.productgroup;

public interface IProductGroupL5DimensionDTO extends IProductGroupL4DimensionDTO {

	public String getProdGroupL5Code();
	public void setProdGroupL5Code(String prodGroupL5Code);
	public String getProdGroupL5Name();
	public void setProdGroupL5Name(String prodGroupL5Name);
}
