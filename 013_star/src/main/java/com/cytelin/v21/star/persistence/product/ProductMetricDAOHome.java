/*
 * Supplies the IProductMetricDAO implementation that the shared DomainFactory instance maps to
 * that interface.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class ProductMetricDAOHome
{
	// Methods
	public static IProductMetricDAO create()
	{
		DomainFactory factory = DomainFactory.getInstance();
		return (IProductMetricDAO) factory.getInstance(IProductMetricDAO.class);
	}

}
