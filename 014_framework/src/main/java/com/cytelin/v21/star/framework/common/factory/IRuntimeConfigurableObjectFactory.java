package com.cytelin.v21.star.framework.common.factory;

/**
 * ObjectConfigurationFactory subclasses can provide this interface when they
 * allow ObjectConfiguration objects to be configured.
 */
public interface IRuntimeConfigurableObjectFactory
{
	/**
	 * Keyed by interface class; failures are unchecked ObjectFactoryException, unlike the checked
	 * exception in ObjectConfigurationFactory.
	 */
	public ObjectConfiguration setObjectConfiguration(Class interfaceClass, ObjectConfiguration objectConfiguration)
		throws ObjectFactoryException;

	public ObjectConfiguration getObjectConfiguration(Class interfaceClass) throws ObjectFactoryException;
}
