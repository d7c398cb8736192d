package com.cytelin.v21.star.framework.persistence.datasource;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configurable;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 *  Factory class for creating & configuring IDataSources.  This class pulls the name of the IDataSource
 * implementation from the configuration manager.
 *
 */
public class DataSourceFactory implements Configurable {

    protected ILog log = LogFactory.getLog(DataSourceFactory.class);

    public static final String CONFIG_NODE_NAME = "dataSource";
    public static final String CONFIG_ENTRY_IMPLEMENTATION_CLASS = "dataSource.implementationClass";

    private static DataSourceFactory instance = null;


    private Class implementation = null;
    private IDataSource implementationInstance = null;

    /**
     * Registration is expected to lead to configure. If it fails the error is only logged, the
     * implementation stays null, and createInstance throws.
     */
    private DataSourceFactory() {
        try {
            ConfigManager.getInstance().register(this);
        } catch (ConfigException ce) {
            log.fatal("Cannot configure DataSourceFactory", ce);
        }
    }


    /**
     * Get the singleton instance of the factory.
     *
     * @return The instance of DataSourceFactory
     */
    public static synchronized DataSourceFactory getInstance() {
        // Created on the first call; the same factory is returned afterwards.
        if (instance == null) {
            instance = new DataSourceFactory();
        }
        return instance;
    }


    public void configure(Configuration config) throws ConfigException {
        // An IDataSource already built by createInstance is kept even if this changes the
        // configured class.
        this.implementation = config.getClass(CONFIG_ENTRY_IMPLEMENTATION_CLASS);

        if (log.isInfoEnabled()) {
            log.info("IDataSource implementation: " + this.implementation);
        }
    }

    /**
     * Creates an instance of the implementation class of {@link IDataSource} to be used in the current session.
     * @throws PersistenceConfigException Thrown if an IDataSource implementation has not been configured.
     * @return A new or existing instance of the IDataSource implementation class.
     */
    public IDataSource createInstance() throws PersistenceConfigException {
        if (this.implementation == null) {
            log.fatal("An implementation of IDatabaseIDGenerator has not been configured.");
            throw new PersistenceConfigException("An implementation of IDatabaseIDGenerator has not been configured.");
        }

        // One IDataSource is created per factory and shared by every caller. The class needs an
        // accessible no-argument constructor. A class that does not implement IDataSource fails
        // with an unchecked ClassCastException rather than PersistenceConfigException.
        if (this.implementationInstance == null) {
            try {
                this.implementationInstance = (IDataSource) this.implementation.newInstance();
            } catch (InstantiationException ie) {
                log.fatal("Could not instantiate " + this.implementation.getName(), ie);
                throw new PersistenceConfigException("Could not instantiate " + this.implementation.getName(), ie);
            } catch (IllegalAccessException iae) {
                log.fatal("Could not instantiate " + this.implementation.getName(), iae);
                throw new PersistenceConfigException("Could not instantiate " + this.implementation.getName(), iae);
            }
        }

        return this.implementationInstance;
    }
}
