package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.persistence.product.IProductStatisticsDTO;

/**
 * Implementing classes <em>should</em> be immutable but due to shortcomings of the persistence layer
 * they aren't really.  Nevertheless, any class doing things with instances of this class <em>should</em>
 * treat them as if they were.
 */
public interface IProductStatistics extends IProductStatisticsDTO {

}
