/*
 * Obtains an IProductGroup from the ObjectFactory, passing ProductGroup as the implementation
 * class.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class ProductGroupHome
{
	public static IProductGroup create()
	{
		return (IProductGroup) ObjectFactory.getInstance().getInstance(IProductGroup.class, ProductGroup.class);
	}
}
