// Stand-in for the outside "jack" library: holds the one configuration of the application and
// hands it to the Configurable objects registered with it. The configuration is read from the
// file named by the system property "jack.config" (a file path or class path resource), by
// default "jack-config.xml" on the class path. The system property ALTERNATIVE_CONFIG_IMPL may
// name the Configuration class to read it with (it needs a public (String fileName) constructor).
package com.itellium.jack.services.config;

public class ConfigManager
{
    public static final String CONFIG_FILE_PROPERTY = "jack.config";
    public static final String DEFAULT_CONFIG_FILE = "jack-config.xml";
    public static final String ALTERNATIVE_CONFIG_IMPL = "ALTERNATIVE_CONFIG_IMPL";

    private static ConfigManager instance;

    private Configuration configuration;

    private ConfigManager(Configuration configuration)
    {
        this.configuration = configuration;
    }

    public static synchronized ConfigManager getInstance() throws ConfigException
    {
        if (instance == null)
        {
            instance = new ConfigManager(createConfiguration());
        }
        return instance;
    }

    private static Configuration createConfiguration() throws ConfigException
    {
        String fileName = System.getProperty(CONFIG_FILE_PROPERTY, DEFAULT_CONFIG_FILE);
        String implName = System.getProperty(ALTERNATIVE_CONFIG_IMPL);
        if (implName == null || implName.trim().length() == 0)
        {
            return new ConfigurationImpl(fileName);
        }
        try
        {
            Class impl = Class.forName(implName.trim());
            return (Configuration) impl.getConstructor(new Class[] {String.class}).newInstance(new Object[] {fileName});
        }
        catch (java.lang.reflect.InvocationTargetException e)
        {
            if (e.getTargetException() instanceof ConfigException)
            {
                throw (ConfigException) e.getTargetException();
            }
            throw new ConfigException("Cannot create configuration " + implName, e.getTargetException());
        }
        catch (Exception e)
        {
            throw new ConfigException("Cannot create configuration " + implName, e);
        }
    }

    public Configuration getConfiguration()
    {
        return configuration;
    }

    /**
     * Hands the configuration to the object.
     */
    public void register(Configurable configurable) throws ConfigException
    {
        configurable.configure(configuration);
    }
}
