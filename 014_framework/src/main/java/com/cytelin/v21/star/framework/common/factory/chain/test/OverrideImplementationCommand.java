package com.cytelin.v21.star.framework.common.factory.chain.test;

import com.cytelin.v21.star.framework.common.factory.ObjectFactoryException;
import com.cytelin.v21.star.framework.common.factory.chain.ConfigurableObjectFactoryCommand;
import com.cytelin.v21.star.framework.common.factory.chain.ConfigurableObjectFactoryContext;

import java.util.HashMap;

/**
 * Override implementation class in this command. This is a hack so that we can set the implementation cleanly from test harnesses without having
 * to actually override a configuration file or something. By setting overrides, and then chaining off the main chain, we should be able to ensure
 * that we get the implementation that we are expecting.
 * 
 */
public class OverrideImplementationCommand extends ConfigurableObjectFactoryCommand {
    /**
     * This map is static, so an override is shared by every instance in the JVM. It stays until
     * removeOverride is called. It is keyed by interface Class.
     */
    protected static HashMap overrides = new HashMap();

    public void execute(ConfigurableObjectFactoryContext context) throws ObjectFactoryException {
        Class interfaceClass = context.getInterfaceClass();
        // With no override the context's implementation class is left as it was.
        if (overrides.containsKey(interfaceClass)) {
            context.setImplementationClass((Class) overrides.get(interfaceClass));
        }
    }

    /**
     * A second call for the same interface replaces the earlier implementation.
     */
    public static void addOverride(Class interfaceClass, Class implementationClass) {
        overrides.put(interfaceClass, implementationClass);
    }

    public static void removeOverride(Class interfaceClass) {
        overrides.remove(interfaceClass);
    }

}
