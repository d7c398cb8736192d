package com.cytelin.v21.etl.persistence.dimension.discount;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * Interface for database operations for discount dimension tables
 *
 */
public interface IDiscountDimensionDao {

    /**
     * @param discCode the discount code
     * @param discType the discount type
     * @return PrimaryKey for the named discount code
     */
    PrimaryKey getDiscountCodePrimaryKey(final String discCode, final String discType);

    /**
     * @param discountCodeDimensionDTO the discount code to insert
     * @return the new PK for the discount code
     */
    PrimaryKey insertDiscountCode(final IDiscountCodeDimensionDTO discountCodeDimensionDTO);

    /**
     * @param primaryKey the discount code primary key
     * @return the discount code dimension associated with the primary key
     */
    IDiscountCodeDimensionDTO getDiscountCode(final PrimaryKey primaryKey);
}
