package com.cytelin.v21.star.framework.persistence.databaseids;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configurable;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.databaseId.IDatabaseIDGenerator;
import com.cytelin.v21.star.framework.common.URLDecoder;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

import java.io.File;
import java.net.URL;

/**
 * Factory for generating the instance of IDatabaseIdGenerator that should be used by the application. To tell the application what implementation to create,
 * edit the J-ACK configuration file to include the key <code>databaseIdGenerator.generatorClass</code>. The value in this key must be the fully qualified class
 * name of the implementation.
 * <p>
 * For example:
 *
 * <pre>
 * &lt;databaseIdGenerator&gt;
 *   &lt;generatorClass&gt;com.cytelin.v21.star.framework.persistence.databaseids.V21DatabaseIdGenerator&lt;/generatorClass&gt;
 * &lt;/databaseIdGenerator&gt;
 * </pre>
 *
 * If an implmentation is not provided, an error will be written to the log indicating that an implementation was not configured. The generator is configured
 * using <code>configure</code> and <code>createInstance</code> is used to get an instance of the configured implementation.
 * <p>
 * Id generators are created using a factory to ensure that any configuration required for specific implementations is done.
 *
 * @see com.cytelin.v21.databaseId.IDatabaseIDGenerator
 */
public class DatabaseIdGeneratorFactory implements Configurable {

    /**
     * Get an instance of the logger for this class
     */
    protected ILog log = LogFactory.getLog(DatabaseIdGeneratorFactory.class);

    // **********************************************************************************************************
    // Configuration Constants
    // **********************************************************************************************************

    /**
     * root node name for databaseIdGenerator configuration properties
     */
    public static final String CONFIG_NODE_NAME = "databaseIdGenerator";
    /**
     * Name of the entry in configuration file that will contain the fully qualified class name of the implementation of IDatabaseIDGenerator
     */
    public static final String CONFIG_ENTRY_IMPLEMENTATION_CLASS = CONFIG_NODE_NAME + ".generatorClass";
    /**
     * (optional) Name of the entry in configuration file that contains the name of the properties file to use for configuration of the
     * V21DatabaseIdGenerator
     */
    public static final String CONFIG_ENTRY_PROPERTIES_FILE = CONFIG_NODE_NAME + ".propertiesFile";
    /**
     * (optional) Name of the entry in configuration file that indicates whether or not the name of the properties file to use for configuration of the
     * V21DatabaseIdGenerator should be treated as an absolute path.
     */
    public static final String CONFIG_ENTRY_PROPERTIES_FILE_ABSOLUTE = CONFIG_NODE_NAME + ".propertiesFileAbsolute";

    /**
     * instance of this configuration class
     */
    private static DatabaseIdGeneratorFactory instance = null;

    /**
     * cached copy of the implementation class to use.
     */
    private Class implementation = null;

    /**
     * instance of the implemenation to use.
     */
    private IDatabaseIDGenerator implementationInstance = null;

    /**
     * Create instance of class that will get configured with the name of the implementation it should create.
     */
    private DatabaseIdGeneratorFactory() {
        // register to be configured by J-ACK
        try {
            // If registration fails, the error is only logged. The implementation then stays null
            // unless configure is called, and createInstance reports that no implementation is
            // configured.
            ConfigManager.getInstance().register(this);
        } catch (ConfigException ce) {
            log.fatal("Cannot configure DAOHome", ce);
        }
    }

    /**
     * Get an instance of this configuration class
     */
    public static synchronized DatabaseIdGeneratorFactory getInstance() {
        // Built on first use. resetImplementationAfterTesting clears it, so the next call builds
        // and registers a new factory.
        if (instance == null) {
            instance = new DatabaseIdGeneratorFactory();
        }
        return instance;
    }

    /**
     * @see com.itellium.jack.services.config.Configurable#configure(com.itellium.jack.services.config.Configuration)
     */
    public void configure(Configuration config) throws ConfigException {
        // get the name of the implementation to use and load this class
        implementation = config.getClass(CONFIG_ENTRY_IMPLEMENTATION_CLASS);
        // Only V21DatabaseIdGenerator gets the properties-file setup below; any other class is
        // just cached for createInstance.
        if (log.isInfoEnabled()) {
            log.info("IdGenerator implementation: " + implementation);
        }
        // determine the type of implementation to create and configure it accordingly
        if (implementation.equals(V21DatabaseIdGenerator.class)) {
            if (log.isDebugEnabled()) {
                log.debug("Configuring V21DatabaseIdGenerator properties");
            }

            // get the name of the propertiesFile
            String propertiesFile = config.getString(CONFIG_ENTRY_PROPERTIES_FILE, null);
            // is it in the classpath or is it an absolute path
            boolean propertiesFileAbsolute = config.getBoolean(CONFIG_ENTRY_PROPERTIES_FILE_ABSOLUTE, false);
            // propertiesFile=default means the default config is used and nothing is set here
            if (propertiesFile != null && !propertiesFile.equals("default")) {
                // The literal value default skips this block and leaves beanstore.idgen.properties
                // as it was.
                if (propertiesFileAbsolute) {
                    // simply set the system property to the name of this file as this works.
                    File f = new File(propertiesFile);
                    // A missing file ends configuration with a ConfigException, and the system
                    // property is not set.
                    if (!f.exists()) {
                        log.fatal("Cannot find id properties file: " + propertiesFile);
                        throw new ConfigException("Cannot find id properties file: " + propertiesFile);
                    }
                    // configure the system property to the absolute path of this file.
                    System.setProperty("beanstore.idgen.properties", f.getAbsolutePath());
                } else {
                    // must get file from classpath and pass its decoded file path (without the file: prefix) as System property
                    URL u = getClass().getResource("/" + propertiesFile);
                    // Only a resource on the file system is accepted, because the property needs a
                    // plain path; a resource inside a jar has a jar: URL and no such path.
                    if (u == null || !u.toString().startsWith("file:")) {
                        // file not found or it is in a jar file
                        log.fatal("Cannot find id properties file, or it is in a jar file: " + u);
                        throw new ConfigException("Cannot find id properties file, or it is in a jar file: " + u);
                    } else {
                        // The URL will contain file:/<filepath>. This string has to be decoded as it may contain
                        // escaped characters.
                        String fileName = URLDecoder.decode(u.toString().substring(5), "UTF-8");
                        if (log.isInfoEnabled()) {
                            log.info("Using properties: " + fileName);
                        }
                        // The value is the decoded path. For example,
                        // file:/opt/app/id%20gen.properties gives /opt/app/id gen.properties once
                        // the five characters of file: are dropped and %20 is decoded.
                        System.setProperty("beanstore.idgen.properties", fileName);
                    }
                }
            }
        }
    }

    /**
     * Create an instance of the implmentation required.
     *
     * @return instance of the implmentation required.
     * @throws PersistenceConfigException if there is an error creating an instance
     */
    public IDatabaseIDGenerator createInstance() throws PersistenceConfigException {
        // Reached when configure never ran, for example after a failed registration or a reset.
        if (implementation == null) {
            log.fatal("An implementation of IDatabaseIDGenerator has not been configured.");
            throw new PersistenceConfigException("An implementation of IDatabaseIDGenerator has not been configured.");
        }
        // Created once and then shared; every later call returns the same generator.
        if (implementationInstance == null) {
            try {
                // The result of this call is discarded; the generator comes from the lookup by the
                // configured class.
                DomainFactory.getInstance();
                implementationInstance = (IDatabaseIDGenerator) DomainFactory.getInstance(implementation);
            } catch (Exception ie) {
                log.fatal("Could not instantiate " + implementation.getName(), ie);
                throw new PersistenceConfigException("Could not instantiate " + implementation.getName(), ie);
            }
        }
        return implementationInstance;
    }

    /**
     * Discards the shared instance so that it is configured afresh, for use after test cases.
     */
    public static void resetImplementationAfterTesting() {
        // Only the static reference is cleared. A beanstore.idgen.properties value set by an
        // earlier configure stays in the system properties.
        instance = null;
    }
}
