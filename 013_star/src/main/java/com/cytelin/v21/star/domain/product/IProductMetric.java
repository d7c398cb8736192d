package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.persistence.product.DeprecatedProductMetricDTO;
import com.cytelin.v21.star.persistence.product.IProductMetricDTO;

/**
 * The Business Interface of the Product Metric
 */
public interface IProductMetric extends IProductMetricDTO
{
    /**
     * Method to fetch the pack size from the Product Metric record.
     * @return a String representing the pack size in a combination
     * of <unit of measure> <> <pack quantity>
     */
    public String getPackSize();

    /**
     * Gets the business data transfer object for this interface.
     * @return the data-transfer object
     */
    public DeprecatedProductMetricDTO getDeprecatedProductMetricDTO();


}
