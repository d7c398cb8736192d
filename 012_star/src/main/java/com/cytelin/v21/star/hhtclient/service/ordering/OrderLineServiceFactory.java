/*
 * Hands out an injected IOrderLineSearchService when setInstance has stored one, else a new
 * OrderLineSearchService on every call; setInstance(null) returns to that behaviour.
 */
package com.cytelin.v21.star.hhtclient.service.ordering;

public class OrderLineServiceFactory 
{
	private static IOrderLineSearchService instance;

	private OrderLineServiceFactory()
	{
		// Hidden constructor
	}
	
	public static IOrderLineSearchService create()
	{
		if (instance != null)
		{
			return instance;
		}
		else
		{
			return new OrderLineSearchService();
		}
	}

	public static void setInstance(IOrderLineSearchService instance)
	{
		OrderLineServiceFactory.instance = instance;
	}
}
