package com.cytelin.v21.star.hhtclient.service.ordering;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

public class OrderLineSearchServiceFactory extends AbstractServiceFactory {
	/**
	 * The instance of {@link IOrderLineSearchService}
	 * initialised by the <code>createOrderLineSearchService</code>
	 * method.
	 */
	private static IOrderLineSearchService service;

	/**
	 * Creates and returns an instance of {@link IOrderLineSearchService}
	 * 
	 * @return An instance of {@link IOrderLineSearchService}
	 */
	public static IOrderLineSearchService createOrderLineSearchService() {
		// In batch mode no service is created and callers get null.
		if (isBatchMode()) return null;
		// The instance is cached and reused. It is replaced only when unset or when it holds some
		// other implementation.
		if (service == null ||
			! (service instanceof OrderLineSearchService)) {
				service = new OrderLineSearchService();
			}
		return service;
	}
}
