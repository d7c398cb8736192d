/*
 * Adds a link to the owning IProductPI, which holds these statistics in turn through
 * setStatistics.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IProductStatisticsPI extends IPersistenceInfo, IProductStatisticsDTO {
	
	public IProductPI getProduct();
	
	public void setProduct(IProductPI product);
}
