/*
 * Factory that asks the shared ObjectFactory for an IProductProperty, naming ProductProperty as
 * the implementation class.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class ProductPropertyHome {

	public static IProductProperty create() {
		return (IProductProperty) ObjectFactory.getInstance().getInstance(IProductProperty.class, ProductProperty.class);
	}

}
