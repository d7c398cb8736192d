/*
 * Exposes each configured interface's object configuration over JMX. When this MBean is
 * registered, it asks the object configuration factory which interfaces are configured. It then
 * reads each interface's configuration from the object factory and registers one
 * ObjectConfigurationManager MBean per interface.
 */
package com.cytelin.v21.star.framework.common.factory.jmx;

import com.cytelin.v21.star.framework.common.factory.IRuntimeConfigurableObjectFactory;
import com.cytelin.v21.star.framework.common.factory.ObjectConfiguration;
import com.cytelin.v21.star.framework.common.factory.ObjectConfigurationFactory;
import com.cytelin.v21.star.framework.common.factory.ObjectFactory;
import com.cytelin.v21.star.framework.common.jmx.BaseMBean;

import java.util.Collection;
import java.util.Iterator;

import javax.management.ObjectName;

/**
 * Creates a hierarchy of ObjectConfigurationManagers.
 * 
 */
public class ObjectConfigurationHierarchy extends BaseMBean implements ObjectConfigurationHierarchyMBean {
    public ObjectConfigurationHierarchy() {
    }

    protected void preRegister() throws Exception {
        // only runtime-configurable factories are exposed
        ObjectFactory factory = ObjectFactory.getInstance();
        // Any other kind of factory registers nothing, so this MBean then has no children.
        if (factory instanceof IRuntimeConfigurableObjectFactory) {
            IRuntimeConfigurableObjectFactory configurableFactory = (IRuntimeConfigurableObjectFactory) factory;
            // Interfaces are listed by the configuration factory, while each configuration itself
            // is read from the runtime-configurable factory.
            Collection interfaces = ObjectConfigurationFactory.getInstance().getConfiguredInterfaces();
            Iterator it = interfaces.iterator();
            while (it.hasNext()) {
                // Each interface gets an ObjectName whose name key is its fully qualified class
                // name, e.g. java.util.List would give name=java.util.List. If a manager with that
                // name is already registered, registerMBean throws and preRegister stops there.
                Class interfaceClass = (Class) it.next();
                // get the dynamic object configuration
                ObjectConfiguration config = configurableFactory.getObjectConfiguration(interfaceClass);

                // create a corresponding configuration manager
                ObjectConfigurationManager manager = new ObjectConfigurationManager(config);

                // register it with the appropriate name
                server.registerMBean(manager, new ObjectName("VisionStar:type=ObjectConfiguration,name=" + interfaceClass.getName()));
            }
        }

    }

}
