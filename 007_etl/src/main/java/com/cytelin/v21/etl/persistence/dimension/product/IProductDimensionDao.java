package com.cytelin.v21.etl.persistence.dimension.product;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface IProductDimensionDao {
		
	/**
	 * Looks up the primary key of the product row with this SKU.
	 */
	public PrimaryKey getProductPrimaryKey(String productSku);
	
	/**
	 * Insert new product record into the database.
	 *
	 * @return	primary key of the inserted product
	 */
	public PrimaryKey insertProduct(IProductDimensionDTO productDimensionDTO);

	/**
	 * Get the product row.
	 */
	public IProductDimensionDTO getProduct(PrimaryKey primaryKey);
}
