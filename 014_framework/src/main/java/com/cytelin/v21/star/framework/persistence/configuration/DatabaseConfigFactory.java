package com.cytelin.v21.star.framework.persistence.configuration;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configurable;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

/**
 * Configuration for the database.<br>
 *
 * This is a singleton configuration which listens to changes done to it.
 */
public class DatabaseConfigFactory implements Configurable{

    /** Logger. */
    protected ILog log = LogFactory.getLog( DatabaseConfigFactory.class );

    /** Database config node name. */
    public static final String CONFIG_NODE_NAME = "databaseConfig";

    /** config entry to get the data source class. */
    public static final String CONFIG_ENTRY_DATA_SOURCE_CLASS = CONFIG_NODE_NAME + ".dataSourceClass";

    /** config entry to get the database user. */
    public static final String CONFIG_ENTRY_USER = CONFIG_NODE_NAME + ".user";

    /** config entry to get the database password. */
    public static final String CONFIG_ENTRY_PASSWORD = CONFIG_NODE_NAME + ".password";

    /** config entry to get the database url. */
    public static final String CONFIG_ENTRY_URL = CONFIG_NODE_NAME + ".url";

    /** config entry to get the database driver. */
    public static final String CONFIG_ENTRY_DRIVER = CONFIG_NODE_NAME + ".driver";

    /** config entry to get the database min pool size. */
    public static final String CONFIG_ENTRY_MIN_POOL_SIZE = CONFIG_NODE_NAME + ".minPoolSize";

    /** config entry to get the database max pool size. */
    public static final String CONFIG_ENTRY_MAX_POOL_SIZE = CONFIG_NODE_NAME + ".maxPoolSize";

    /** config entry to get the database prepared statement cache size. */
    public static final String CONFIG_ENTRY_STMT_CACHE_SIZE = CONFIG_NODE_NAME + ".preparedStmtCacheSize";

    /** config entry to get the database transaction timeout. */
    public static final String CONFIG_ENTRY_TRANSACTION_TIMEOUT = CONFIG_NODE_NAME + ".transactionTimeout";

    /**
     * These fields hold null or 0 until configure runs. Getters called before then return those
     * values.
     */
    private String user;
    private String password;
    private String url;
    private String driver;
    private String dataSourceClass;
    /**
     * Pool sizes are stored as given. Minimum and maximum are never checked against each other or
     * for negative values.
     */
    private int minPoolSize;
    private int maxPoolSize;
    private int preparedStmtCacheSize;
    /**
     * The unit of the timeout is not fixed here; it is passed through as configured.
     */
    private int transactionTimeout;

    /**
     * There is a single shared instance, so a later configure call changes the values every caller
     * sees.
     */
    private static DatabaseConfigFactory instance = null;

    /**
     * Constructor, registers this configuration with the config manager.
     *
     */
    private DatabaseConfigFactory()
    {
        try {
            // Registration with ConfigManager hands this object over to receive configuration
            // through configure().
            ConfigManager.getInstance().register(this);
        } catch (ConfigException ce) {
            // A failed registration is only logged. The instance is still created and keeps its
            // null and 0 values.
            log.fatal("Cannot configure DatabaseConfigFactory", ce);
        }
    }

    /**
     * Gets the singleton instance of the configuration.
     * @return the singleton.
     */
    public static synchronized DatabaseConfigFactory  getInstance() {
        if(instance == null) {
            // Construction also registers with ConfigManager, so this happens only once, on the
            // first call.
            instance = new DatabaseConfigFactory();
        }
        return instance;
    }

    /**
     * Configures the Database configuration.
     * @param configuration the configuration change.
     * @throws ConfigException might occur.
     */
    public void configure(Configuration configuration) throws ConfigException {

        // Each call overwrites all nine values from the given configuration, so earlier values do
        // not persist.
        setUser(configuration.getString(CONFIG_ENTRY_USER));
        setPassword(configuration.getString(CONFIG_ENTRY_PASSWORD));
        setUrl(configuration.getString(CONFIG_ENTRY_URL));
        setDriver(configuration.getString(CONFIG_ENTRY_DRIVER));
        setDataSourceClass(configuration.getString(CONFIG_ENTRY_DATA_SOURCE_CLASS));
        // Values read as integers go through the int setters.
        setMinPoolSize(configuration.getInteger(CONFIG_ENTRY_MIN_POOL_SIZE));
        setMaxPoolSize(configuration.getInteger(CONFIG_ENTRY_MAX_POOL_SIZE));
        setPreparedStmtCacheSize(configuration.getInteger(CONFIG_ENTRY_STMT_CACHE_SIZE));
        setTransactionTimeout(configuration.getInteger(CONFIG_ENTRY_TRANSACTION_TIMEOUT));
    }


    /**
     * Returns the database user.
     * @return the user.
     */
    public String getUser() {
        return user;
    }

    /**
     * Sets the database user.
     * @param user set.
     */
    public void setUser(String user) {
        // The public setters change values only until the next configure call replaces them.
        this.user = user;
    }

    /**
     * Returns the database password.
     * @return the password.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the database password.
     * @param password to set.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the database url.
     * @return the url.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Sets the database url.
     * @param url to set.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the database driver.
     * @return the driver.
     */
    public String getDriver() {
        return driver;
    }

    /**
     * Sets the database driver.
     * @param driver to set.
     */
    public void setDriver(String driver) {
        this.driver = driver;
    }

    /**
     * Returns the database min pool size.
     * @return the min pool size.
     */
    public int getMinPoolSize() {
        return minPoolSize;
    }

    /***
     * Sets the database min pool size.
     * @param minPoolSize to set.
     */
    public void setMinPoolSize(int minPoolSize) {
        this.minPoolSize = minPoolSize;
    }

    /**
     * Returns the database max pool size.
     * @return the max pool size.
     */
    public int getMaxPoolSize() {
        return maxPoolSize;
    }

    /***
     * Sets the database max pool size.
     * @param maxPoolSize to set.
     */
    public void setMaxPoolSize(int maxPoolSize) {
        this.maxPoolSize = maxPoolSize;
    }

    /**
     * Returns the database prepared statement cache size.
     * @return the prepared statement cache size.
     */
    public int getPreparedStmtCacheSize() {
        return preparedStmtCacheSize;
    }

    /**
     * Sets the database prepared statement cache size.
     * @param preparedStmtCacheSize to set.
     */
    public void setPreparedStmtCacheSize(int preparedStmtCacheSize) {
        this.preparedStmtCacheSize = preparedStmtCacheSize;
    }


    /**
     * Returns the data source class.
     *
     * @return the data source class to use.
     */
    public String getDataSourceClass() {
        return dataSourceClass;
    }

    /***
     * Sets the data source class to use.
     *
     * @param dataSourceClass the data source class full name.
     */
    public void setDataSourceClass(String dataSourceClass) {
        this.dataSourceClass = dataSourceClass;
    }


    /**
     * Gets the transaction timeout.
     *
     * @return the transaction timeout.
     */
    public int getTransactionTimeout() {
        return transactionTimeout;
    }

    /**
     * Sets the transaction timeout.
     *
     * @param transactionTimeout the timeout.
     */
    public void setTransactionTimeout(int transactionTimeout) {
        this.transactionTimeout = transactionTimeout;
    }

}
