// Stand-in for the outside "jack" library: an object that ConfigManager hands the configuration to.
package com.itellium.jack.services.config;

public interface Configurable
{
    void configure(Configuration config) throws ConfigException;
}
