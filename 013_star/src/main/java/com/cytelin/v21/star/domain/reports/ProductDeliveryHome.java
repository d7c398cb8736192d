/*
 * Asks the ObjectFactory instance for an IProductDelivery, giving ProductDelivery as the
 * implementation class, and casts the result.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class ProductDeliveryHome {
	public static IProductDelivery create() {
		return (IProductDelivery) ObjectFactory.getInstance().getInstance(IProductDelivery.class, ProductDelivery.class);
	}
}
