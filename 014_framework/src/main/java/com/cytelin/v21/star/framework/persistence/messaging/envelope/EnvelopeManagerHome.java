/*
 * Resolves envelope managers from the configuration under envelopeConfig. On first use, init
 * creates one instance per alias node, then turns each mapping entry into a class mapped to its
 * alias's manager, and takes the default from the default entry. The tables are filled under a
 * lock, and the load is marked done only when no exception escapes, so after a failure the next
 * call loads again. create picks a manager by instance checks against the mapped classes, and
 * getManagerByAlias looks one up by alias name.
 */
package com.cytelin.v21.star.framework.persistence.messaging.envelope;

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

/**
 * Envelope manager factory, configured like the transports: e.g.
 * envelopeConfig.aliases.ebxml.classname names the class for alias "ebxml",
 * envelopeConfig.mappings.com/x/OrderDAO names the alias for instances of com.x.OrderDAO and
 * envelopeConfig.mappings.default the alias for everything else.
 */
public class EnvelopeManagerHome {

    public static final String ROOT_NODE_NAME = "envelopeConfig";

    public static final String ALIASES_NODE_NAME = ROOT_NODE_NAME + ".aliases";

    public static final String ALIASES_CLASSNAME_SUBENTRY = ".classname";

    public static final String MAPPINGS_NODE_NAME = ROOT_NODE_NAME + ".mappings";

    public static final String DEFAULT_MAPPING_ENTRY_NAME = MAPPINGS_NODE_NAME + ".default";

    private static ILog log = LogFactory.getLog(EnvelopeManagerHome.class);

    /**
     * init holds this lock while it checks initialised and rebuilds the tables, so concurrent
     * first calls load only once.
     */
    private static Object synchObj = new Object();

    private static boolean initialised = false;

    /**
     * Maps each alias name to its single manager instance; each load attempt starts from a new
     * table.
     */
    private static Hashtable aliases = null;

    private static IEnvelopeManager defaultManager = null;

    /**
     * Maps each configured Class to the manager of its alias; the default entry is kept out of
     * this table and goes to defaultManager.
     */
    private static Hashtable mappings = null;

    /**
     * Lazy one-time load; a failed load is retried on the next call.
     */
    private static void init() throws PersistenceConfigException {
        synchronized (synchObj) {
            if (!initialised) {
                try {
                    Configuration config = ConfigManager.getInstance().getConfiguration();

                    aliases = new Hashtable();
                    Iterator aliasesIt = config.getSubNodes(ALIASES_NODE_NAME);
                    while (aliasesIt.hasNext()) {
                        String node = (String) aliasesIt.next();
                        // Sub-node names come back as full paths, so the prefix and its dot are
                        // cut off: "envelopeConfig.aliases.ebxml" gives "ebxml".
                        String alias = node.substring(ALIASES_NODE_NAME.length() + 1);
                        Class clazz = config.getClass(node + ALIASES_CLASSNAME_SUBENTRY);
                        try {
                            // One instance per alias, shared by every caller that resolves to it.
                            aliases.put(alias, (IEnvelopeManager) clazz.newInstance());
                        } catch (Throwable t) {
                            // The class needs a public no-argument constructor and must implement
                            // IEnvelopeManager; any failure, the cast included, ends the load
                            // here.
                            throw new PersistenceConfigException("Could not create an instance of " + clazz, t);
                        }
                        if (log.isDebugEnabled())
                            log.debug("Found envelope manager alias: " + alias + " = " + clazz.getName());
                    }

                    mappings = new Hashtable();
                    Iterator mappingsIt = config.getSubEntries(MAPPINGS_NODE_NAME);
                    while (mappingsIt.hasNext()) {
                        String next = (String) mappingsIt.next();
                        // All aliases are loaded before any mapping, so a mapping can only name an
                        // alias created above; an unknown alias aborts the load.
                        IEnvelopeManager manager = getAliased(config.getString(next));
                        if (next.equals(DEFAULT_MAPPING_ENTRY_NAME)) {
                            defaultManager = manager;
                        } else {
                            // '/' stands for '.' in the config key.
                            String mappingFrom = StringUtils.replace(next.substring(MAPPINGS_NODE_NAME.length() + 1), "/", ".");
                            try {
                                // For "envelopeConfig.mappings.com/x/OrderDAO" the class name is
                                // "com.x.OrderDAO"; the class must be loadable here or the load
                                // fails.
                                mappings.put(Class.forName(mappingFrom), manager);
                            } catch (Throwable t) {
                                throw new PersistenceConfigException("Cannot instantiate mapping class: " + mappingFrom, t);
                            }
                        }
                    }
                } catch (ConfigException ce) {
                    throw new PersistenceConfigException("Error during configuration", ce);
                }
                // Reached only when no exception left the loading block; any failure skips it, so
                // a later call loads again with new tables.
                initialised = true;
            }
        }
    }

    private static IEnvelopeManager getAliased(String alias) throws PersistenceConfigException {
        // Every lookup of the same alias returns the same instance made in init, never a new one.
        IEnvelopeManager manager = (IEnvelopeManager) aliases.get(alias);
        if (manager == null) {
            throw new PersistenceConfigException("Unknown envelope manager alias: " + alias);
        }
        return manager;
    }

    /**
     * Gets the envelope manager of an alias.
     *
     * @throws PersistenceException if the configuration is wrong or the alias unknown
     */
    public static IEnvelopeManager getManagerByAlias(String alias) throws PersistenceException {
        // Once loaded, init returns at once; while loading keeps failing, it throws again on each
        // call.
        init();
        return getAliased(alias);
    }

    /**
     * Gets the envelope manager to use for the passed object: that of the first mapped class it is
     * an instance of, else the default one.
     */
    public static IEnvelopeManager create(Object user) throws PersistenceException {
        init();
        // Hashtable keys come in no defined order, so for an object that is an instance of several
        // mapped classes, such as a class and its superclass, which manager is returned is not
        // fixed.
        Enumeration keys = mappings.keys();
        while (keys.hasMoreElements()) {
            Class key = (Class) keys.nextElement();
            if (key.isInstance(user)) {
                return (IEnvelopeManager) mappings.get(key);
            }
        }
        // A null user matches no class, because isInstance(null) is false, so it gets the default
        // manager or this error.
        if (defaultManager == null) {
            throw new PersistenceConfigException("No envelope manager for " + (user == null ? null : user.getClass()));
        }
        return defaultManager;
    }
}
