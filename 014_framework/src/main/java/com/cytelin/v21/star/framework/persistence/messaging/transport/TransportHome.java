/*
 * Builds a table of named transport instances from the shared configuration on first use, then
 * picks one of them for a given object. init reads the aliases entries and creates and configures
 * one transport per alias. It then reads the mappings entries, each tying a class name to an
 * alias, plus an optional default entry. create runs init and returns the transport mapped to a
 * class the object is an instance of, falling back to the default. The instances live in static
 * tables, so all callers resolving to the same alias share one transport object.
 */
package com.cytelin.v21.star.framework.persistence.messaging.transport;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

/**
 * Transport factory.
 * 
 */
public class TransportHome {

    public static final String ROOT_NODE_NAME = "transportConfig";

    /**
     * Alias entries sit below this node, e.g. "transportConfig.aliases.http", each with a
     * ".classname" sub-entry naming the ITransport class.
     */
    public static final String ALIASES_NODE_NAME = ROOT_NODE_NAME + ".aliases";

    public static final String ALIASES_CLASSNAME_SUBENTRY = ".classname";

    public static final String ALIASES_PARAMETER_SUBENTRY = ".parameter";

    public static final String MAPPINGS_NODE_NAME = ROOT_NODE_NAME
            + ".mappings";

    /**
     * The entry "transportConfig.mappings.default" holds the alias used when no class mapping
     * matches.
     */
    public static final String DEFAULT_MAPPING_ENTRY_NAME = MAPPINGS_NODE_NAME
            + ".default";

    private static ILog log = LogFactory.getLog(TransportHome.class);

    private static Object synchObj = new Object();

    /**
     * Set true only after both tables are built; if init throws, it stays false and the next call
     * rebuilds the tables.
     */
    private static boolean initialised = false;

    private static Hashtable aliases = null;

    private static ITransport defaultTransport = null;

    private static Hashtable mappings = null;

    private static void init() throws PersistenceConfigException {
        // The whole build runs under one lock, so concurrent first calls to create build the
        // tables only once.
        synchronized (synchObj) {
            if (!initialised) {
                try {
                    Configuration config = ConfigManager.getInstance()
                            .getConfiguration();

                    Iterator aliasesIt = config
                            .getSubEntries(ALIASES_NODE_NAME);
                    if (aliasesIt == null) {
                        throw new PersistenceConfigException(
                                "Cannot find " + ALIASES_NODE_NAME
                                        + " in jack-config.xml");
                    }

                    aliases = new Hashtable();
                    while (aliasesIt.hasNext()) {
                        String node = (String) aliasesIt.next();
                        // For node "transportConfig.aliases.http", this skips the 23-character
                        // prefix plus its dot and yields "http".
                        String nodeName = node.substring(ALIASES_NODE_NAME
                                .length() + 1);
                        // get just the local name
                        if (nodeName.indexOf(":") != -1) {
                            // Only the text after the first colon is kept, so "x:http" becomes
                            // "http".
                            nodeName = nodeName.substring(nodeName
                                    .indexOf(":") + 1);
                        }

                        Class clazz = config.getClass(node
                                + ALIASES_CLASSNAME_SUBENTRY);
                        try {
                            // newInstance needs an accessible no-argument constructor, and the
                            // cast fails if the class is not an ITransport; both failures land in
                            // the catch below.
                            ITransport transport = (ITransport) clazz
                                    .newInstance();
                            if (log.isDebugEnabled())
                                log.debug("Found transport alias: "
                                        + nodeName + " = " + clazz.getName());

                            // grab the properties for this entry and set
                            Properties props = new Properties();
                            Iterator entriesIt = config.getSubEntries(node);
                            while (entriesIt.hasNext()) {
                                String key = entriesIt.next().toString();
                                String value = config.getString(key);
                                if (log.isDebugEnabled())
                                    log.debug("property " + key + " = "
                                            + value);
                                // remove the first common nodeName
                                String keyName = key
                                        .substring((ALIASES_NODE_NAME + nodeName)
                                                .length() + 2);
                                // keyName drops the alias prefix: for key
                                // "transportConfig.aliases.http.url" the offset is (23 + 4) + 2 =
                                // 29, leaving "url".
                                if (log.isDebugEnabled())
                                    log.debug("keyName = " + keyName);

                                // ignore classname sub-node
                                if (!keyName.equals("classname")) {
                                    // The classname sub-entry already chose the class, so it is
                                    // left out; every other sub-entry becomes a configure
                                    // property.
                                    props.setProperty(keyName, value);
                                }
                            }
                            // configure runs before the transport is registered, so a transport
                            // that fails configuration is never stored.
                            transport.configure(props);

                            aliases.put(nodeName, transport);
                        } catch (Throwable t) {
                            log.error("Error constructing", t);
                            throw new PersistenceConfigException(
                                    "Could not create an instance of " + clazz, t);
                        }
                    }

                    // get the mappings
                    mappings = new Hashtable();
                    Iterator mappingsIt = config
                            .getSubEntries(MAPPINGS_NODE_NAME);
                    if (mappingsIt == null) {
                        throw new PersistenceConfigException(
                                "Cannot find " + MAPPINGS_NODE_NAME
                                        + " in jack-config.xml");
                    }
                    while (mappingsIt.hasNext()) {
                        String next = (String) mappingsIt.next();
                        if (next.equals(DEFAULT_MAPPING_ENTRY_NAME)) {
                            // default transport config
                            String alias = config.getString(next);
                            // All aliases are read before the mappings, so this lookup sees every
                            // alias. An unknown alias leaves the default null without an error,
                            // unlike the named mappings below.
                            defaultTransport = getManagerByAlias(alias);
                            if (log.isDebugEnabled())
                                log.debug("Default manager: "
                                        + defaultTransport);
                        } else {
                            // For "transportConfig.mappings.a/b/Order", the 24-character prefix
                            // and its dot are dropped and slashes become dots, giving "a.b.Order".
                            String mappingFrom = next.substring(MAPPINGS_NODE_NAME.length() + 1);
                            mappingFrom = StringUtils.replace(mappingFrom, "/", ".");
                            Class mappingFromClass = null;
                            try {
                                // The mapped class must load now, so a class missing from the
                                // classpath fails the whole init.
                                mappingFromClass = Class.forName(mappingFrom);
                            } catch (Throwable t) {
                                log.error("Error getting mapping class", t);
                                throw new PersistenceConfigException(
                                        "Cannot instantiate mapping class: " + mappingFrom, t);
                            }
                            String alias = config.getString(next);
                            ITransport aliasValue = getManagerByAlias(alias);
                            if (aliasValue == null) {
                                throw new PersistenceConfigException(
                                        "Unknown transport alias " + alias
                                                + " for mapping " + mappingFrom);
                            }
                            if (log.isDebugEnabled())
                                log.debug("Mapping from: " + mappingFromClass
                                        + ", to: " + aliasValue);
                            // Keys are Class objects, so create can match subclasses and
                            // implementors through isInstance.
                            mappings.put(mappingFromClass, aliasValue);
                        }
                    }
                } catch (ConfigException ce) {
                    throw new PersistenceConfigException(
                            "Error during configuration", ce);
                }

                initialised = true;
            }
        }
    }

    public static ITransport getManagerByAlias(String alias) {
        // Does not run init; it relies on create having built the aliases table first.
        return (ITransport) aliases.get(alias);
    }

    /**
     * Gets the transport to use for the passed domain entity.
     * 
     * @return the transport to use for the passed domain entity
     * @throws PersistenceException
     *             if anything is wrong
     */
    public static ITransport create(Object user) throws PersistenceException {
        init();

        // Hashtable enumeration order is unspecified, so if the object matches several mapped
        // classes, such as a class and its superclass, the order of entries in the configuration
        // does not decide which transport is returned.
        Enumeration keys = mappings.keys();
        while (keys.hasMoreElements()) {
            Class key = (Class) keys.nextElement();
            if (key.isInstance(user)) {
                ITransport transport = (ITransport) mappings.get(key);
                if (log.isInfoEnabled())
                    log.info(user.getClass() + " is instance of " + key + ", returning: " + transport.getClass().getName());
                return transport;
            }
        }
        // A null user matches no key, because isInstance(null) is false, so it gets the default,
        // which is null when no default is configured.
        return defaultTransport;
    }

}
