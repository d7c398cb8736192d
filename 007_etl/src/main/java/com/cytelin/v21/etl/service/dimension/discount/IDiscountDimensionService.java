package com.cytelin.v21.etl.service.dimension.discount;

import com.cytelin.v21.etl.persistence.dimension.discount.IDiscountCodeDimensionDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * A key lookup can insert a dimension row, but only for a code and type that the source data also
 * holds.
 */
public interface IDiscountDimensionService
{

	/**
	 * @param discCode
	 * @param discType
	 * @return the id of the discount code dimension DTO on the provided code and type
	 * 		   populates dimension entry to a new value if not present and can be found on CDB
	 */
	public PrimaryKey getDiscountCodePrimaryKey(String discCode, String discType);

	/**
	 * @param primaryKey
	 * @return the corresponding dimension data transfer object.
	 */
	public IDiscountCodeDimensionDTO getDiscountCode(PrimaryKey primaryKey);
}
