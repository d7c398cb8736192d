package com.cytelin.v21.star.framework.persistence.messaging.queue;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configurable;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * A home object that creates configured IQueueConfig instances.
 * This requires the configuration entry "queueConfig.IQueueConfig", naming the
 * IQueueConfig implementation class. Each sub node of "queueConfig" describes one
 * queue: its name is the queue name and its entries become the queue properties.
 *
 * A queue configuration may be obtained by a call to the static method create:<br>
 * <code>
 *      IQueueConfig com = QueueConfigHome.create("someQueue");
 * </code>
 *
 */
public class QueueConfigHome implements Configurable {

    //==========================================================================
    // Data members

    /** The name of the configuration node this home resides under */
    public static final String CONFIG_NODE_NAME = "queueConfig";
    /** The name of the configuration implementation subnode */
    public static final String CONFIG_IMPLEMENTATION = CONFIG_NODE_NAME + ".IQueueConfig";
    /** The singleton instance */
    private static QueueConfigHome instance = null;
    /** The Log */
    protected ILog log = LogFactory.getLog(QueueConfigHome.class);
    /** The configured implementation class. This is set by the configure method */
    private Class configuredImplementation = null;
    // Map<String, Properties>
    private Map configuredQueueProperties = null;

    //==========================================================================
    // Static

    /**
     * Get the QueueConfigHome instance.
     * @return The instance of QueueConfigHome
     */
    public static synchronized QueueConfigHome getInstance() {
        // Created lazily on the first call. The constructor registers this object with
        // ConfigManager so that configure can be invoked with the Configuration.
        if (instance == null) {
            instance = new QueueConfigHome();
        }

        return instance;
    }

    /**
     * Create a new instance of QueueConfig bean.
     * @param queue the name of the queue whose configuration is required
     * @return A new instance of the QueueConfig bean.
     * @throws PersistenceException if no implementation is configured, it cannot be
     * instantiated, or the queue properties are invalid.
     */
    public static IQueueConfig create(String queue) throws PersistenceException {
        return getInstance().createInstance(queue);
    }

    //==========================================================================
    // Private

    /**
     * Private constructor. Enforces singleton pattern
     */
    private QueueConfigHome() {
        try {
            // A registration failure is only logged. The instance is still returned, and while no
            // implementation is configured, createInstance throws PersistenceConfigException.
            ConfigManager.getInstance().register(this);
        } catch (ConfigException ce) {
            log.fatal("Cannot configure QueueConfigHome", ce);
        }
    }

    /**
     * Implementation of Configurable interface
     */
    public void configure(Configuration config) throws ConfigException {
        configuredImplementation = config.getClass(CONFIG_IMPLEMENTATION);
        // A new map is created on each call, so a repeated configure call replaces all earlier
        // queue entries rather than merging with them.
        configuredQueueProperties = new HashMap();

        // find the per-queue properties in the config
        Iterator it = config.getSubNodes(CONFIG_NODE_NAME);

        if (it != null) {
            while(it.hasNext()) {
                String nodeName = (String)it.next();

                // Strips the node prefix and its dot, so "queueConfig.orders" gives queue
                // "orders". Node names are therefore expected to start with "queueConfig.".
                String queue = nodeName.substring(CONFIG_NODE_NAME.length() + 1);

                Properties properties = new Properties();

                for (Iterator entries = config.getSubEntries(nodeName); entries.hasNext();) {
                    String entry = (String)entries.next();

                    // Applies the same stripping one level down: entry "queueConfig.orders.url"
                    // gives key "url".
                    String key = entry.substring(nodeName.length() + 1);
                    String value = config.getString(entry);
                    properties.setProperty(key, value);
                }

                // A later node with the same queue name replaces the earlier properties.
                configuredQueueProperties.put(queue, properties);
            }
        }
    }

    /**
     * Create a new instance of the configured IQueueConfig implementation.
     * @param queue queue name
     * @return A new instance of the configured implementation
     * @throws PersistenceException if no implementation is configured, it cannot be
     * instantiated, or the queue properties are invalid.
     */
    public IQueueConfig createInstance(String queue) throws PersistenceException {
        // get the currently configured class
        Class implementation = getImplementation();

        Object result = null;

        // test to ensure that the configured class exists
        if (implementation == null) {
            log.fatal("An implementation of " + IQueueConfig.class.getName() + " has not been configured.");
            throw new PersistenceConfigException("An implementation of " + IQueueConfig.class.getName() + " has not been configured.");

        } else {
            // instantiate the configured class
            try {
                // Requires an accessible no-argument constructor. Each call yields a separate
                // instance.
                result = implementation.newInstance();

            } catch (InstantiationException ie) {
                log.fatal("Could not instantiate " + implementation.getName(), ie);
                throw new PersistenceConfigException("Could not instantiate " + implementation.getName(), ie);
            } catch (IllegalAccessException iae) {
                log.fatal("Could not instantiate " + implementation.getName(), iae);
                throw new PersistenceConfigException("Could not instantiate " + implementation.getName(),iae);
            }
        }

        // A configured class that does not implement IQueueConfig fails here with
        // ClassCastException, not PersistenceConfigException.
        IQueueConfig config = (IQueueConfig)result;

        Properties queueProperties = getQueueProperties(queue);

        // An unknown queue is not an error. The instance is returned unconfigured, so its getters
        // return whatever defaults the implementation has.
        if (queueProperties == null) {
            if (log.isWarnEnabled()) {
                log.warn("Cannot find queue properties for queue '" + queue + "'");
            }

        } else {
            if (log.isDebugEnabled()) {
                log.debug("queueProperties=" + queueProperties);
            }
            // A PersistenceException from configure, such as one for a missing required property,
            // propagates to the caller.
            config.configure(queueProperties);
        }

        return config;
    }

    /**
     * Get the keyname for a given Class object. This will be the name of the class
     * without the package name.
     * @param interfaceClass the class whose key name is required
     * @return the simple class name
     */
    private String getKeyName(Class interfaceClass) {
        String className = interfaceClass.getName();
        // "a.b.Foo" gives "Foo". With no dot, lastIndexOf returns -1 and the whole name is
        // returned.
        int lastDot = className.lastIndexOf(".");
        return className.substring(lastDot + 1);
    }

    /**
     * Set the configured implementation class that this home will use to instantiate
     * queue configurations.
     *
     * @param implementation The configured implementation class. This must be a valid
     * implementation of IQueueConfig.
     *
     * @return The previous configured implementation
     */
    public Class setImplementation(Class implementation) {
        // Overrides the configured class only until the next configure call, which reads it again
        // from the configuration.
        Class oldImpl = configuredImplementation;
        configuredImplementation = implementation;
        return oldImpl;
    }

    /**
     * Get the currently configured implementation
     * @return The currently configured implementation
     */
    public Class getImplementation() {
        return configuredImplementation;
    }

    /**
     * Returns null for a queue with no node. Only valid after configure has run, since the map is
     * created there.
     */
    private Properties getQueueProperties(String queue) {
        return (Properties)configuredQueueProperties.get(queue);
    }
}
