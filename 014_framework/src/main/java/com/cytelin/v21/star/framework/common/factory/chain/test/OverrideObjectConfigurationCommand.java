/*
 * Lets callers force the ObjectConfiguration that a factory chain yields for an interface. The
 * static addOverride and removeOverride fill a map, and execute consults that map for the
 * context's interface class.
 */
package com.cytelin.v21.star.framework.common.factory.chain.test;

import com.cytelin.v21.star.framework.common.factory.ObjectConfiguration;
import com.cytelin.v21.star.framework.common.factory.ObjectFactoryException;
import com.cytelin.v21.star.framework.common.factory.chain.ConfigurableObjectFactoryCommand;
import com.cytelin.v21.star.framework.common.factory.chain.ConfigurableObjectFactoryContext;

import java.util.HashMap;

public class OverrideObjectConfigurationCommand extends ConfigurableObjectFactoryCommand {
    /**
     * Shared by every instance and kept for the life of the class, so an override stays in effect
     * until removeOverride is called for that interface.
     */
    protected static HashMap overrides = new HashMap();

    public void execute(ConfigurableObjectFactoryContext context) throws ObjectFactoryException {
        Class interfaceClass = context.getInterfaceClass();
        // Interfaces without an override leave the context's configuration untouched.
        if (overrides.containsKey(interfaceClass)) {
            context.setObjectConfiguration((ObjectConfiguration) overrides.get(interfaceClass));
        }
    }

    public static void addOverride(Class interfaceClass, ObjectConfiguration config) {
        overrides.put(interfaceClass, config);
    }

    public static void removeOverride(Class interfaceClass) {
        overrides.remove(interfaceClass);
    }
}
