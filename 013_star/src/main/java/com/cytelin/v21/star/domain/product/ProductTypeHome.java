package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class ProductTypeHome {

	/**
	 * Create a ProductType object
	 * 
	 * @return IProductType instance
	 */
	public static IProductType create() {
		// The result is cast to IProductType, so the factory must return an implementation of it
		// or a ClassCastException follows.
		return (IProductType) ObjectFactory.getInstance().getInstance(IProductType.class, ProductType.class);
	}

}
