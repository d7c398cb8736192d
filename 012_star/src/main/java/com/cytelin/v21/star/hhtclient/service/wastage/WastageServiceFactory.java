package com.cytelin.v21.star.hhtclient.service.wastage;

import com.cytelin.v21.star.hhtclient.servicefactory.AbstractServiceFactory;

/**
 * Instantiates a WastageService and returns it to the client.
 * This implementation also checks if batch mode is active and returns null if it is.
 * @see com.cytelin.v21.star.hhtclient.service.wastage.WastageService
 */
public class WastageServiceFactory extends AbstractServiceFactory 
{
	private static IWastageService service = null;

	public static IWastageService createWastageService()
	{
		// In batch mode no service is returned, so callers must handle null.
		if (isBatchMode() == true) 
		{
			return null;
		}

		// One instance is cached across calls and created on first use.
		if (service == null || service instanceof WastageService == false) // someone else is using it
		{
			service = new WastageService(); // create a new instance
		}
		return service;
	}
}
