package com.cytelin.v21.star.framework.common.factory;

import com.cytelin.v21.star.framework.common.factory.config.JackObjectConfigurationFactory;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.util.Collection;

/**
 * The ObjectConfigurationFactory provides the ability to set and retrieve
 * interface configuration information or hints. There is no guarantee that
 * configuration of interfaces will persist between sessions, or even be used by
 * the actual instance of the interface returned by the factory.
 */
public abstract class ObjectConfigurationFactory extends ServiceFactory
{

	/**
	 * Built from the runtime class, so log output names the concrete subclass, not this abstract
	 * class.
	 */
	protected ILog log = LogFactory.getLog(getClass());

	// Private variables
	private static ObjectConfigurationFactory instance = null;

	/**
	 * Returns the singleton instance of this factory.
	 */
	public static synchronized ObjectConfigurationFactory getInstance()
	{
		// Created on the first call and cached; later calls return the same object.
		if (instance == null)
		{
			// A class configured for this name in the service configuration wins;
			// JackObjectConfigurationFactory is used only when none is set. Because a default is
			// passed, a missing configuration file is not an error. A configured class that is not
			// an ObjectConfigurationFactory fails at this cast.
			instance = (ObjectConfigurationFactory) getServiceInstance(ObjectConfigurationFactory.class, JackObjectConfigurationFactory.class);
		}

		return instance;
	}

	/**
	 * Constructor subclasses use to enforce singleton. Objects should not
	 * instantiate an instance of this factory class directly, but should use
	 * the static <code>getInstance</code> method to retrieve the singleton
	 * instance of the factory.
	 */
	protected ObjectConfigurationFactory()
	{
	}

	/**
	 * Gets the object configuration for the given interface.
	 * 
	 * @param interfaceClass
	 *            The class of the interface to return the configuration for.
	 * @return The configuration for the given interface.
	 */
	public abstract ObjectConfiguration getObjectConfiguration(Class interfaceClass) throws ObjectConfigurationException;

	/**
	 * Sets the object configuration for the given interface.
	 * 
	 * @param interfaceClass
	 *            The class of the interface to set the configuration for.
	 * @param configuration
	 *            An ObjectConfiguration for the interface.
	 */
	public abstract void setObjectConfiguration(Class interfaceClass, ObjectConfiguration configuration)
		throws ObjectConfigurationException;

	/**
	 * Returns the interfaces for which configurations exist.
	 * 
	 * @return 
	 *            Collection - with the list of interface classes, for which configurations exist.
	 */
	public abstract Collection getConfiguredInterfaces() throws ObjectConfigurationException;
}
