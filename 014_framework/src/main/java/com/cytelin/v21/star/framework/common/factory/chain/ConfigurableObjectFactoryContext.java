package com.cytelin.v21.star.framework.common.factory.chain;

import com.cytelin.v21.star.framework.common.factory.ObjectConfiguration;

import java.util.HashMap;

import org.apache.commons.chain.Context;

/**
 * This {@link Context} holds the following mappings during execution of the chain:
 * <ul>
 *     <li>&lt;interfaceClass, {@link Class}&gt; - the interface to create
 *     <li>&lt;objectConfiguration, {@link ObjectConfiguration}&gt; - the {@link ObjectConfiguration} of the interface in the interfaceClass
 *     <li>&lt;implementationObject, Object&gt; - the instance of the implementation of the interface
 * </ul>
 * <p/>
 * This {@link Context} is implemented as a {@link HashMap}
 * <p/>
 *
 * @see ConfigurableObjectFactoryChain
 */
public class ConfigurableObjectFactoryContext extends HashMap implements Context {

    /**
     * These strings are the map keys for the stored values. Code using get or put directly must
     * use the same keys.
     */
    public static final String INTERFACE_CLASS = "interfaceClass";
    public static final String IMPLEMENTATION_INSTANCE = "implementationObject";
    public static final String OBJECT_CONFIGURATION = "objectConfiguration";

	/**
	 * Sets in the context the Class representing the interface that should be instantiated.
	 *
	 * @param interfaceClass
	 */
	public void setInterfaceClass(Class interfaceClass) {

        // HashMap accepts null, so a null interface is stored here. ReadObjectConfigurationCommand
        // rejects it later.
        put(INTERFACE_CLASS, interfaceClass);
    }

    /**
	 * Returns from the context the Class representing the interface to be instantiated.
	 *
	 */
	public Class getInterfaceClass() {
        return (Class) get(INTERFACE_CLASS);
    }

    /**
     * Returns the implementation {@link Class} from the object configuration in the context.
     *
     * @return implementationClass the Class of the implementation
     */
    public Class getImplementationClass() {
        // This reads through the stored configuration, so a command that stores one must run
        // first. With no configuration this throws NullPointerException.
        return getObjectConfiguration().getImplementationClass();
    }

    /**
     * Sets the implementation class on the object configuration in the context.
     *
     * @param implementationClass
     */
    public void setImplementationClass(Class implementationClass) {
        // This changes the ObjectConfiguration object itself, not a map entry. Every holder of
        // that same object sees the change.
        getObjectConfiguration().setImplementationClass(implementationClass);
	}

    /**
     * Returns from the context the instance of the implementation.
     *
     * @return implementationObject the instance of the implementation
     *
     * @see SingletonObjectInstantiationChain
     */
    public Object getImplementationInstance() {
        return get(IMPLEMENTATION_INSTANCE);
	}

    /**
     * Sets in the context the instance of the implementation that has been instantiated.
     *
     * @param implementationInstance the instance of the implementation
     */
    public void setImplementationInstance(Object implementationInstance) {
        put(IMPLEMENTATION_INSTANCE, implementationInstance);
	}

    /**
	 * Returns from the context the 'stored' object configuration.
	 *
	 */
	public ObjectConfiguration getObjectConfiguration() {

        // This is null until a command has stored a configuration.
        return (ObjectConfiguration) get(OBJECT_CONFIGURATION);
    }

	/**
	 * Sets in the context the object configuration that is to be used for this interface/implementation pair.
	 *
	 * @param objectConfiguration the object configuration that is to be used for this interface/implementation pair
	 */
	public void setObjectConfiguration(ObjectConfiguration objectConfiguration) {

        put(OBJECT_CONFIGURATION, objectConfiguration);
    }
}
