/*
 * Obtains an IProductMetric from the shared ObjectFactory, with ProductMetric.class passed as the
 * implementation to use.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class ProductMetricHome
{

	public static IProductMetric create()
	{
        return (IProductMetric) ObjectFactory.getInstance().getInstance(IProductMetric.class, ProductMetric.class);
	}

}
