package com.cytelin.v21.star.domain.goodsin;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Factory for IGoodsInPoLineLink instances.
 */
public class GoodsInPoLineLinkHome
{
	/**
	 * Factory method for constructing the instance and inserting the dependencies
	 */
	public static IGoodsInPoLineLink create()
	{
		// The instance comes from ObjectFactory, with GoodsInPoLineLink named as the
		// implementation class, rather than being built directly with new.
		return (IGoodsInPoLineLink)ObjectFactory.getInstance().getInstance(
				com.cytelin.v21.star.domain.goodsin.IGoodsInPoLineLink.class,
				com.cytelin.v21.star.domain.goodsin.GoodsInPoLineLink.class);
	}
}
