package com.cytelin.v21.etl.persistence.dimension.discount;

/**
 * Interface for a record in the dimension table for the discount code
 *
 */
public interface IDiscountCodeDimensionDTO extends IDiscountTypeDimensionDTO{
    /**
     * @return the discount code
     */
    public String getDiscCode();

    /**
     * @param discCode the discount code
     */
    public void setDiscCode(final String discCode);

    /**
     * @return the discount code description
     */
    public String getDiscCodeDesc();

    /**
     * @param discCodeDesc the discount code description
     */
    public void setDiscCodeDesc(final String discCodeDesc);
}
