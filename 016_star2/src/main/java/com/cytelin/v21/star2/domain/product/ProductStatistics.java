/*
 * Product statistics domain type adding nothing to its persistence record.
 */
package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.persistence.product.ProductStatisticsDTO;

public class ProductStatistics extends ProductStatisticsDTO implements
        IProductStatistics {
	 
}
