package com.cytelin.v21.star.hhtclient.service.productsearch;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

/**
 * A {@link AbstractServiceFactory service factory} for creating instances of
 * {@link IProductSearchService product search services}.
 */
public class ProductSearchServiceFactory extends AbstractServiceFactory
{
	/** The product search service. */
	private static IProductSearchService service;

	/**
	 * Creates or locates an
	 * {@link ProductSearchService product search service} instance
	 * appropriate to the current configuration.
	 *
	 * @return A product search service instance, or null in batch mode.
	 */
	public static IProductSearchService createProductSearchService()
	{
		if (isBatchMode())
		{
			// Batch mode has no services
			return null;
		}
		// One instance is cached in a static field and shared by all callers. Any other
		// implementation stored there is replaced with a ProductSearchService.
		if (service == null || !(service instanceof ProductSearchService))
		{
			service = new ProductSearchService();
		}
		return service;
	}
}
