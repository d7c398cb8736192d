package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class ProductHome
{
	/** Return new Product instance.
	 *  If IProduct interface, maps to Product implementation class */
	public static IProduct create()
	{
		// Creation goes through the shared ObjectFactory, not a constructor.
		ObjectFactory oFactory = ObjectFactory.getInstance();
		// The cast assumes the factory returns an IProduct for this key.
		return (IProduct)oFactory.getInstance( IProduct.class, Product.class);
	}
}
