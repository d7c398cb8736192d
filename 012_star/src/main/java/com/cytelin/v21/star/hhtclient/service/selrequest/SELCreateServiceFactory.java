package com.cytelin.v21.star.hhtclient.service.selrequest;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

public class SELCreateServiceFactory extends AbstractServiceFactory
{

	private static ISELCreateService service;
	
	/**
	 * Creates an instance of the service that handles SEL Create Requests
	 */
	public static ISELCreateService createSELCreateService()
	{
		// Returns null in batch mode, so callers must check before use. Otherwise one instance is
		// cached in a static field.
		if (isBatchMode())
		{
			// Batch mode has no services
			return null;
		}
		if (service == null || !(service instanceof SELCreateService))
		{
			service = new SELCreateService();
		}
		return service;
	}
}
