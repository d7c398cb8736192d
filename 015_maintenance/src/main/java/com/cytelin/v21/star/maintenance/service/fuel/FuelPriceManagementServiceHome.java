package com.cytelin.v21.star.maintenance.service.fuel;

import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * Factory for creating an instance of {@link IFuelPriceManagementService}.
 * 
 * <p>
 * Factory is responsible for instantiating the service based on configuration preferences.
 * </p>
 * 
 * @see IFuelPriceManagementService
 */
public class FuelPriceManagementServiceHome
{

    /**
     * Configuration preference naming the implementation class of
     * {@link IFuelPriceManagementService}.
     */
    private static final String INTERFACE_TO_CLASS_MAP = "service.fuel.IFuelPriceManagementService.implementationClass";

    /**
     * Create the fuel price management service.
     * <p>
     * The implementation class is read from the configuration; if it cannot be
     * read, the domain factory is asked with no class.
     * 
     * @return fuel price management service
     */
    public static IFuelPriceManagementService create()
    {
    	// This stays null when the configuration cannot be read or has no entry, and DomainFactory
    	// is then called with null.
    	Class returnClass = null;
    	// Any exception from the configuration lookup is swallowed, so a missing or bad entry
    	// never stops creation here.
    	try
    	{
    		final Configuration config = ConfigManager.getInstance().getConfiguration();
        	returnClass = config.getClass(INTERFACE_TO_CLASS_MAP);
        }
        catch (final Exception e)
        {
			// go with the default class from the home object.
        }
        
        // The no-argument getInstance call is made before the class-based lookup, as in the other
        // homes.
        DomainFactory.getInstance();
        return (IFuelPriceManagementService)DomainFactory.getInstance(returnClass);
    }
}
