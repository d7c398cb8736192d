/*
 * Product metric data with an accessor for the product's pack size.
 */
package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.persistence.product.IProductMetricDTO;

public interface IProductMetric extends IProductMetricDTO {

	public String getPackSize();
	

}
