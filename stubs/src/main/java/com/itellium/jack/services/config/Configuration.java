// Stand-in for the outside "jack" library: read access to the configuration (jack-config.xml).
// Keys are dot-separated paths of nodes and entries, e.g. "dataAccessObjects.IFooDAO".
package com.itellium.jack.services.config;

import java.io.File;
import java.util.Iterator;

public interface Configuration
{
    /** The node under which the given class keeps its settings. */
    String getKeyPrefix(Class cl);

    String getString(String key) throws ConfigException;

    String getString(String key, String defaultValue);

    boolean getBoolean(String key) throws ConfigException;

    boolean getBoolean(String key, boolean defaultValue);

    int getInteger(String key) throws ConfigException;

    int getInteger(String key, int defaultValue);

    long getLong(String key) throws ConfigException;

    long getLong(String key, long defaultValue);

    Class getClass(String key) throws ConfigException;

    Class getClass(String key, Class defaultValue);

    boolean keyExists(String key);

    /** The full keys of the entries directly below the node. */
    Iterator getSubEntries(String node);

    /** The full keys of the nodes directly below the node. */
    Iterator getSubNodes(String node);

    void setValue(String key, String value);

    void reload() throws ConfigException;

    void reload(File file) throws ConfigException;

    Iterator keys();

    int size();
}
