package com.cytelin.v21.star.framework.common.factory;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * This class implements the Factory Method pattern. The factory method
 * simplifies the creation of service objects by allowing them to be configured
 * in either a configuration file or by using a default class implementation.
 * 
 * This patter allows for abstract and automatic object instantiation.
 */
public abstract class ServiceFactory
{

	// Constants
	/** Name of the default service configuration file name to load. */
	public static final String DEFAULT_SERVICE_CONFIGURATION_FILENAME = "/services.properties";

	/** Name of system property to set that overrides the default service configuration file name. */
	public static final String SYSTEM_PROPERTY_SERVICE_CONFIGURATION_FILENAME = "com.cytelin.v21.star.framework.common.factory.ServiceFactory." + "configurationFilename";

	// Private variables
	/** Properties with Configuration class names. */
	private static Properties serviceConfiguration = null;

	/**
	 * Log for this class.
	 */
	private static ILog log = LogFactory.getLog(ServiceFactory.class);

	// Constructors
	/**
	 * Protected constructor to prevent direct instantiation.
	 */
	protected ServiceFactory()
	{
	}

	// Protected methods
	/**
	 * Gets the instance of the service for the specified interface class.
	 * 
	 * @param interfaceClass
	 *            The class of the interface to return the service for.
	 * @return The service factory instance.
	 */
	protected static ServiceFactory getServiceInstance(Class interfaceClass) throws ServiceFactoryException
	{
		return getServiceInstance(interfaceClass, null);
	}

	/**
	 * Gets the instance of the service for the specified interface class.
	 * 
	 * @param interfaceClass
	 *            The class of the interface to return the service for.
	 * @param defaultImplementation
	 *            Default class to use if no implementation is configured.
	 * @return The service factory instance.
	 */
	protected static ServiceFactory getServiceInstance(Class interfaceClass, Class defaultImplementation) throws ServiceFactoryException
	{
		// Lazy load the service implementation configuration.
		// A missing file is only an error if no default implementation is provided.
		if (serviceConfiguration == null)
		{
			// Cached in a static field; the first caller's flag decides whether a missing file
			// throws. If the file is absent and a default is given, the field stays null and
			// loading is retried on each later call.
			serviceConfiguration = loadServiceConfiguration(defaultImplementation != null);
		}

		// The Implementation values are delimited using numbered keys, such as:
		// com.star.common.fram.IClientLookupHandler.1 = com.cytelin.v21.star.crmManager.client.processor.ClientLookupHandler
		// com.star.common.fram.IClientLookupHandler.2 =
		// com.cytelin.v21.star.crmManager.client.processor.AlternateClientLookupHandler

		String interfaceClassName = interfaceClass.getName();

		// Check if there is an implementation specified in the configuration.
		if (serviceConfiguration != null)
		{
			// Only the first numbered implementation key is checked.
			int implementationIndex = 1;

			// The update clause sets the flag false after one pass, so the body runs exactly once.
			for (boolean stillProcessingImplementations = true; stillProcessingImplementations; stillProcessingImplementations = false)
			{
				// The key is the full interface name plus ".1", e.g. "a.b.IFoo.1".
				String implementationClassName = serviceConfiguration.getProperty(interfaceClassName + "." + implementationIndex);
				if (implementationClassName != null)
				{
					// Return the current implementation.
					return newServiceFactoryInstance(implementationClassName);
				}
			}
		}

		// If there was no configured implementation, then check if there was a
		// default provided.
		if (defaultImplementation != null)
		{
			// Note the nested call to the instantiater that assumes the
			// default implementation is also a service factory and not another
			// interface.
			return newServiceFactoryInstance(defaultImplementation.getName());
		}

		// Throw an exception, because there was not default or configured
		// implementation.
		String message = "Can't find implementation of '" + interfaceClassName + "'";
		log.error(message);
		throw new ServiceFactoryException(message);
	}

	// Private methods
	private static ServiceFactory newServiceFactoryInstance(String implementationClassName)
	{
		try
		{
			// A configured class that is not a ServiceFactory causes a ClassCastException, which
			// the generic catch below wraps.
			return (ServiceFactory) newInstance(implementationClassName);
		}
		catch (ServiceFactoryException sfe)
		{
			// Rethrown unchanged so an error already logged by newInstance is neither wrapped nor
			// logged a second time.
			throw sfe;
		}
		catch (Exception e)
		{
			String message = "Error getting implementation of '" + implementationClassName + "'";
			log.error(message, e);
			throw new ServiceFactoryException(message, e);
		}
	}

	/**
	 * Gets an instance of the given object.
	 * 
	 * @param implementationClassName
	 *            The class to instantiate.
	 * @return The instantiated object.
	 */
	protected static Object newInstance(String implementationClassName)
	{
		try
		{
			// Class.forName uses this class's loader and runs static initialisers; newInstance
			// needs an accessible no-argument constructor.
			Class implementationClass = Class.forName(implementationClassName);
			return implementationClass.newInstance();
		}
		catch (Exception e)
		{
			// A missing class or unusable constructor becomes an unchecked
			// ServiceFactoryException.
			String message = "Error getting implementation of '" + implementationClassName + "'";
			log.error(message, e);
			throw new ServiceFactoryException(message, e);
		}
	}

	// Private methods
	private static Properties loadServiceConfiguration(boolean defaultImplementationProvided) throws ServiceFactoryException
	{
		Properties properties = null;

		String fileName = getServiceConfigurationFilename();
		// Class.getResource treats the default leading "/" as a classpath root; a name without one
		// resolves relative to this class's package.
		URL url = ServiceFactory.class.getResource(fileName);
		if (url != null)
		{
			// Try to load the properties file.
			properties = new Properties();
			try (InputStream in = ServiceFactory.class.getResourceAsStream(fileName))
			{
				properties.load(in);
			}
			catch (IOException ioe)
			{
				// An unreadable file throws even when a default implementation exists; only an
				// absent file is tolerated.
				String message = "Error loading '" + fileName + "'";
				log.error(message, ioe);
				throw new ServiceFactoryException(message, ioe);
			}
		}

		// Throw an exception if the configuration could not be loaded AND
		// the default implementation was NOT provided.
		if (properties == null && !defaultImplementationProvided)
		{
			String message = "Can't find find '" + fileName + "'";
			log.error(message);
			throw new ServiceFactoryException(message);
		}

		return properties;
	}

	private static String getServiceConfigurationFilename()
	{
		// A system property, if set, replaces the default name; it is read only when a load is
		// attempted, so changes after a successful load have no effect.
		return System.getProperty(SYSTEM_PROPERTY_SERVICE_CONFIGURATION_FILENAME, DEFAULT_SERVICE_CONFIGURATION_FILENAME);
	}
}
