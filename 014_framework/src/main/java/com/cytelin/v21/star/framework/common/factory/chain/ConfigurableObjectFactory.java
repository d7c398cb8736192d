package com.cytelin.v21.star.framework.common.factory.chain;

import com.cytelin.v21.star.framework.common.factory.IRuntimeConfigurableObjectFactory;
import com.cytelin.v21.star.framework.common.factory.ObjectConfiguration;
import com.cytelin.v21.star.framework.common.factory.ObjectFactory;
import com.cytelin.v21.star.framework.common.factory.ObjectFactoryException;

/**
 * Acts as a {@link IRuntimeConfigurableObjectFactory} but creates objects by executing a configurable
 * chain of commands, which can fetch object configuration, specify the implementation class, etc.
 * <p/>
 * The commands to be used are configured using an implementation of the {@link ChainConfigurationFactory}.
 * If the chain returns no instance, the default {@link ObjectFactory} behaviour is used.
 */
public class ConfigurableObjectFactory extends ObjectFactory implements IRuntimeConfigurableObjectFactory {

    /**
     * Chain shared by all instances of this factory
     */
    private static ConfigurableObjectFactoryChain chain = null;

    static {
        // This object keeps no per-call state. Each call fetches the configured chain afresh
        // through ChainConfigurationFactory.
        chain = new ConfigurableObjectFactoryChain();
    }

    /**
     * Returns an instance of the implementation of the specified interfaceClass.
     *
     * The instance is created by the chain; if the chain returns none, the superclass is used.
     *
     * @param interfaceClass the interface of the instance required
     * @return an instance of the implementation of the specified interfaceClass
     * @throws ObjectFactoryException
     */
    @Override
    public Object getInstance(Class interfaceClass) throws ObjectFactoryException {
    	// A null instance means the chain ended without creating one, for example because no
    	// configuration exists, and the superclass lookup then decides. An exception from the
    	// chain propagates, and the superclass is not tried.
    	Object instance = chain.getInstance(interfaceClass);
    	if (instance != null) {
    		return instance;
    	}
    	return super.getInstance(interfaceClass);
    }

    /**
     * Returns an instance of the implementation of the specified interfaceClass
     * if the chain returns one,
     * else falls back to the superclass with the specified default implementation class.
     *
     * @param interfaceClass       the interface of the instance required
     * @param defaultImplementationClass the default implementation class to use if one
     * does not exist for the specified interfaceClass
     * @return an instance of the implementation of the specified interfaceClass
     * @throws ObjectFactoryException
     */
    @Override
    public Object getInstance(Class interfaceClass, Class defaultImplementationClass) throws ObjectFactoryException {
    	// defaultImplementationClass only reaches the superclass. The chain never sees it.
    	Object instance = chain.getInstance(interfaceClass);
    	if (instance != null) {
    		return instance;
    	}
    	return super.getInstance(interfaceClass, defaultImplementationClass);
    }

    /**
     * Always returns cloned values.
     *
     * @throws ObjectFactoryException
     */
    public ObjectConfiguration getObjectConfiguration(Class interfaceClass) throws ObjectFactoryException {
		return getObjectConfiguration(chain, interfaceClass);
	}

    /**
     * Returns a cloned version of the object configuration obtained from the specified chain.
     *
     * @param useChain the chain to use.
     * @param interfaceClass the interface to look for.
     * @return a clone of the configuration, or null if there is none
     * @throws ObjectFactoryException
     */
    protected ObjectConfiguration getObjectConfiguration(ConfigurableObjectFactoryChain useChain, Class interfaceClass)
    		throws ObjectFactoryException {
    	// Each call runs the whole chain again for the interface.
    	ObjectConfiguration config = useChain.getObjectConfiguration(interfaceClass);
        if (config == null) {
            return null;
        }
		// Callers get the result of clone(), not the object held in the chain's context.
		return (ObjectConfiguration) config.clone();
	}

    /**
     * Sets an override {@link ObjectConfiguration} for the interface class on the chain.
     *
     * @param interfaceClass the interface class of the {@link ObjectConfiguration}
     * @param configuration	the new {@link ObjectConfiguration} to use
     * @return the existing (to be overriden) {@link ObjectConfiguration}
     * @throws ObjectFactoryException
     */
    public ObjectConfiguration setObjectConfiguration(Class interfaceClass, ObjectConfiguration configuration)
    		throws ObjectFactoryException {

		// This is read before the override is set, so the returned value is the configuration in
		// force before this call, or null if there was none.
		ObjectConfiguration currentConfiguration = getObjectConfiguration(chain, interfaceClass);
		// This throws if the chain lacks an OverrideObjectConfigurationCommand. The lookup above
		// has already run by then.
		chain.setObjectConfiguration(interfaceClass, configuration);

		return currentConfiguration;
	}

}
