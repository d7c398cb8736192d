// Stand-in for the outside "jack" library: error reading or using the configuration.
package com.itellium.jack.services.config;

public class ConfigException extends Exception
{
    public ConfigException(String message)
    {
        super(message);
    }

    public ConfigException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
