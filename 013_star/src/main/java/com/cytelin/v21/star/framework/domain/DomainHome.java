package com.cytelin.v21.star.framework.domain;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.factory.IRuntimeConfigurableObjectFactory;
import com.cytelin.v21.star.framework.common.factory.ObjectConfiguration;
import com.cytelin.v21.star.framework.common.factory.ObjectFactory;
import com.cytelin.v21.star.framework.common.factory.ObjectFactoryException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;

/**
 * The <code>DomainHome</code> is used to set/get any custom <code>Domain</code> objects
 * i.e Custom business object and classes or super classes of these.
 */
public class DomainHome {

    private static DomainHome instance = null;
    protected ILog log = LogFactory.getLog(DTOHome.class);

    private DomainHome() {
    }

    /**
     * @return the shared DomainHome, created on first use.
     */
    public static DomainHome getInstance() {
        if (instance == null) {
            instance = new DomainHome();
        }
        return instance;
    }

    /**
     * Sets the implementation class configured for the given class.
     *
     * @param transferClass
     * @param implementation
     * @return the implementation class now configured.
     * @throws BOException
     */
    public Class setImplementation(Class transferClass, Class implementation) throws BOException {
         try {
            IRuntimeConfigurableObjectFactory runtimeFactory = getConfigurableFactory();
            // Read, change, write back. The configuration is stored through
            // setObjectConfiguration, and the class returned is the one the factory now holds.
            ObjectConfiguration config = runtimeFactory.getObjectConfiguration(transferClass);
            config.setImplementationClass(implementation);
            return runtimeFactory.setObjectConfiguration(transferClass, config).getImplementationClass();
        }
        catch (ObjectFactoryException ofe) {
            throw new BOException("Error setting implementation of '" + transferClass + "'", ofe);
        }
    }

    /**
     * @param transferClass
     * @return the implementation class configured for the given class.
     * @throws BOException
     */
    public Class getImplementation(Class transferClass) throws BOException {
        try {
            IRuntimeConfigurableObjectFactory runtimeFactory = getConfigurableFactory();
            return runtimeFactory.getObjectConfiguration(transferClass).getImplementationClass();
        }
        catch (ObjectFactoryException ofe) {
            throw new BOException("Error getting implementation of '" + transferClass + "'", ofe);
        }
    }

    /**
     * @param transferClass
     * @return the object configuration for the given class.
     * @throws BOException
     */
    public ObjectConfiguration getObjectConfiguration(Class transferClass) throws BOException {
        try {
            IRuntimeConfigurableObjectFactory runtimeFactory = getConfigurableFactory();
            return runtimeFactory.getObjectConfiguration(transferClass);
        }
        catch (ObjectFactoryException ofe) {
            throw new BOException("Error getting configuration of '" + transferClass + "'", ofe);
        }
    }

    private IRuntimeConfigurableObjectFactory getConfigurableFactory() {
        ObjectFactory factory = ObjectFactory.getInstance();

        // UnsupportedOperationException is unchecked. It escapes the ObjectFactoryException
        // handlers in the callers instead of becoming a BOException.
        if (factory instanceof IRuntimeConfigurableObjectFactory) {
            return (IRuntimeConfigurableObjectFactory)factory;
        }
        else {
            throw new UnsupportedOperationException("ObjectFactory is not an instance of IRuntimeConfigurableObjectFactory");
        }
    }

    /**
     * @param transferClass
     * @return an instance of the implementation configured for the given class.
     * @throws BOException
     */
    public Object getInstance (Class transferClass) throws BOException {
        try {
            // Uses the plain ObjectFactory, so this works even when the factory is not runtime
            // configurable.
            return (ObjectFactory.getInstance()).getInstance(transferClass);
        }
        catch (ObjectFactoryException ofe) {
            throw new BOException("Error getting implementation", ofe);
        }
    }



}
