package com.cytelin.v21.etl.persistence.dimension.productgroup;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * Level 1 to 5 picks the product group table for each call. One signature typed as L1 serves every
 * level through the DTO inheritance chain.
 */
public interface IProductGroupDimensionDao {
	
	/**
	 * Get the product group primary key from the database.
	 */
	public PrimaryKey getProductGroupPrimaryKey(String productGroupCode, String companyCode, int level);
	
	/**
	 * Insert new product group record into the database.
	 *
	 * @return	primary key of the inserted record
	 */
	public PrimaryKey insertProductGroup(IProductGroupL1DimensionDTO productGroupL1DimensionDTO, int level);

	/**
	 * Get the product group row.
	 */
	public IProductGroupL1DimensionDTO getProductGroup(PrimaryKey primaryKey, int level);
}
