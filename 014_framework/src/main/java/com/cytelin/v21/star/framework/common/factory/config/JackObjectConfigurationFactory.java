package com.cytelin.v21.star.framework.common.factory.config;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configurable;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.factory.ObjectConfiguration;
import com.cytelin.v21.star.framework.common.factory.ObjectConfigurationException;
import com.cytelin.v21.star.framework.common.factory.ObjectConfigurationFactory;
import com.cytelin.v21.star.framework.common.util.lang.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Uses the JACK Configuration facilities to create instances of ObjectConfiguration.
 * 
 */
public class JackObjectConfigurationFactory extends ObjectConfigurationFactory implements Configurable {
    private HashMap configuredObjects = null;

    protected void init() throws ObjectConfigurationException {
        if (configuredObjects == null) {
            // The map is created before registering because configure() writes into it. A non-null
            // map also stops any later call from registering again.
            configuredObjects = new HashMap();
            try {
                ConfigManager.getInstance().register(this);
            } catch (ConfigException ce) {
                configuredObjects = null;
                throw new ObjectConfigurationException("Could not get ConfigManager", ce);
            }
        }
    }

    public ObjectConfiguration getObjectConfiguration(Class interfaceClass) throws ObjectConfigurationException {
        init();
        // Returns null for an interface that has no configuration.
        return (ObjectConfiguration) configuredObjects.get(interfaceClass);
    }

    /**
     * And we only allow people to change the implementation, but not the config.
     */
    public void setObjectConfiguration(Class interfaceClass, ObjectConfiguration config) throws ObjectConfigurationException {
        init();
        // Only the implementation class is kept; properties on the passed config are dropped.
        configuredObjects.put(interfaceClass, new ObjectConfiguration(interfaceClass, config.getImplementationClass()));
    }

    public Collection getConfiguredInterfaces() throws ObjectConfigurationException {
        init();
        // This is the map's live key set, so later puts show up in it.
        return configuredObjects.keySet();
    }

    // ---------- Configurable implementation

    public void configure(Configuration config) throws ConfigException {
        String prefix = config.getKeyPrefix(this.getClass());
        // The prefix is used twice: it is stripped from keys to derive interface names, and it is
        // the starting node.
        configureObjects(config, prefix, prefix);
    }

    private void configureObjects(Configuration config, String prefix, String currentNodeKey) throws ConfigException {
        // have to do this so it doesn't get included twice.
        final List subNodesSeen = new ArrayList();

        // possible deadly recurision for complex configurations
        Iterator subNodes = config.getSubNodes(currentNodeKey);
        // Sub-nodes are handled first and remembered so the entry loop can skip keys that are also
        // nodes.
        while (subNodes.hasNext()) {
            String subNode = (String) subNodes.next();
            subNodesSeen.add(subNode);
            // A node with an implementationClass entry is one interface with properties. Any other
            // node is a grouping level and is descended into.
            if (isComplexConfiguration(config, subNode)) {
                configureComplexConfiguration(config, prefix, subNode);
            } else {
                // recursion here, except in the case of configuration, which is detected above
                configureObjects(config, prefix, subNode);
            }
        }

        Iterator subEntries = config.getSubEntries(currentNodeKey);
        while (subEntries.hasNext()) {
            String entryKey = (String) subEntries.next();

            // don't include subnodes
            if ( !subNodesSeen.contains(entryKey)) {
                Class interfaceClass = getInterfaceClass(prefix, entryKey);
                // The entry key names the interface and its value names the implementation.
                Class implementationClass = config.getClass(entryKey);

                // A later entry for the same interface replaces an earlier one.
                configuredObjects.put(interfaceClass, new ObjectConfiguration(interfaceClass, implementationClass));
            }
        }
    }

    /**
     * Complex configuration is where an implementation object is to be configured before the implementation is set the the configuration. We'll know
     * if it's complex configuration by whether or not an implementationClass attribute is set.
     */
    private boolean isComplexConfiguration(Configuration config, String subNode) {
        // Any value, even an empty string, marks the node as complex; only a missing entry yields
        // the null default.
        return config.getString(subNode + "." + "implementationClass", null) != null;
    }

    /**
     * Configure an ObjectConfiguration. Look up all of the sub entries and add them as properties.
     * 
     * @throws ConfigException
     */
    private void configureComplexConfiguration(Configuration config, String prefix, String subNode) throws ConfigException {
        Class interfaceClass = getInterfaceClass(prefix, subNode);

        Class implementationClass = config.getClass(subNode + "." + "implementationClass");
        ObjectConfiguration objectConfig = new ObjectConfiguration(interfaceClass, implementationClass);
        Iterator it = config.getSubEntries(subNode);
        while (it.hasNext()) {
            String entryName = (String) it.next();
            // Strips the node key and its separator. For example, node "P/a/B" and entry
            // "P/a/B.size" give the property "size".
            String key = entryName.substring(subNode.length() + 1);
            if ( !"implementationClass".equals(key)) {
                objectConfig.setProperty(key, config.getString(entryName));
            }
        }
        configuredObjects.put(interfaceClass, objectConfig);
    }

    /**
     * Loads the interface class, stripping the prefix from the key. Checks for existence of class as is, or with the base package
     * in front of it. This let's us use ...ObjectFactory/my/package/MyInterface or ...ObjectFactory/my.package.MyInterface or
     * ...ObjectFactory/MyInterface.
     * 
     * @throws ConfigException
     */
    private Class getInterfaceClass(String prefix, String entryKey) throws ConfigException {
        // Assumes the key starts with the prefix plus one separator character. For example, prefix
        // "P" and key "P/my/pkg/Foo" give "my/pkg/Foo", which becomes "my.pkg.Foo".
        String strippedKey = entryKey.substring(prefix.length() + 1);
        String strippedKeyAsClass = StringUtils.replace(strippedKey, "/", ".");
        try {
            return Class.forName(strippedKeyAsClass);
        } catch (ClassNotFoundException cnfe) {
            // The fallback prepends the base package, so "framework.Foo" is loaded as
            // "com.cytelin.v21.star.framework.Foo".
            String className = "com.cytelin.v21.star." + strippedKeyAsClass;
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException cnfe2) {
                throw new ConfigException("Can't intantiate interface class. " + "prefix='" + prefix + "', " + "entryKey='" + entryKey + "', " + "strippedKeyAsClass='" + strippedKeyAsClass + "', " + "className='" + className + "'");
            }
        }
    }
}
