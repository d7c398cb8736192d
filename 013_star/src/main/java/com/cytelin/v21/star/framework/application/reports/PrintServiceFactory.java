/*
 * Holds one print service for the application, built from configuration. The first getInstance
 * call creates the factory, whose constructor registers it with ConfigManager. configure then
 * instantiates the configured class into a static field, and getPrintService hands that field out.
 * getInstance initialises the service only on its first call, and only if the service is already
 * set and is a PrintServiceBase.
 */
package com.cytelin.v21.star.framework.application.reports;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configurable;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import javax.servlet.http.HttpServletRequest;

public class PrintServiceFactory implements Configurable {

	/**
	 * Static, so every caller of getPrintService shares it until configure replaces it.
	 */
	private static IPrintService printService=null;
	private static PrintServiceFactory instance=null;
	private static String propertiesName=null;
	
	protected ILog log=LogFactory.getLog(PrintServiceFactory.class);

	protected static final String CONFIG_NODE_NAME="printService";
	protected static final String CONFIG_ENTRY_IMPLEMENTATION_CLASS="printService.runnerClass";
	protected static final String CONFIG_ENTRY_PROPERTIES_FILE="printService.propertiesFile";
	
	private PrintServiceFactory()
	{
		try 
		{
			ConfigManager.getInstance().register(this);
		} 
		catch (ConfigException ce)
		{
			// A registration failure is only logged, so the factory is still created and the
			// service may stay null.
			log.fatal("Cannot configure PrintServiceFactory",ce);
		}
	}
	
	/**
	 * getInstance() returns the singleton PrintServiceFactory, initialising the configured print service on first use
	 */

	public static synchronized PrintServiceFactory getInstance(HttpServletRequest request)
	{
		if (instance==null)
		{
			instance=new PrintServiceFactory();
			// Runs only on the call that creates the factory; a service set later is not
			// initialised here.
			if (printService!=null && printService instanceof PrintServiceBase)
			{
				PrintServiceBase service=(PrintServiceBase) printService;
				service.initialise();
			}
		}
		return instance;
	}
	
	public void configure(Configuration config) throws ConfigException
	{
		propertiesName=config.getString(CONFIG_ENTRY_PROPERTIES_FILE);
		Class implementation = config.getClass(CONFIG_ENTRY_IMPLEMENTATION_CLASS);
		Object o=null;
		if (implementation != null)
		{
			try
			{
				o=implementation.newInstance();
			}
			catch (InstantiationException ie)
			{
				log.fatal("Could not instantiate "+implementation.getName(),ie);
				throw new ConfigException("Could not instantiate "+implementation.getName(),ie);
			}
			catch (IllegalAccessException iae)
			{
				log.fatal("Could not instantiate "+implementation.getName(),iae);
				throw new ConfigException("Could not instantiate "+implementation.getName(),iae);
			}
		}
		// Covers a missing class entry; a class that cannot be created has already thrown above.
		if(o==null)
		{
			String implementationName = (implementation == null) ? null : implementation.getName();
			log.fatal("Could not instantiate "+implementationName);
			throw new ConfigException("Could not instantiate "+implementationName);
		}
		
		// An object that is not an IPrintService is dropped without notice, leaving any earlier
		// service in place.
		if (o!=null && o instanceof IPrintService)
		{
			printService=(IPrintService) o;
		}
	}

	public IPrintService getPrintService()
	{
		return printService;
	}
}
