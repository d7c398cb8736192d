package com.cytelin.v21.star.framework.persistence.util;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.StringUtils;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.lang.reflect.Constructor;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Static registry built once from configuration. It maps alias names to factory instances, classes
 * to factories, and holds a default factory for unmapped objects.
 */
public class TransactionContextHome {

	public static final String ROOT_NODE_NAME = "transactionContexts";

	public static final String ALIASES_NODE_NAME = ROOT_NODE_NAME + ".aliases";

	public static final String ALIASES_CLASSNAME_SUBENTRY = ".classname";

	public static final String ALIASES_PARAMETER_SUBENTRY = ".parameter";

	public static final String MAPPINGS_NODE_NAME = ROOT_NODE_NAME +  ".mappings";

	public static final String DEFAULT_MAPPING_ENTRY_NAME = MAPPINGS_NODE_NAME
			+ ".default";

	private static ILog log = LogFactory
			.getLog(TransactionContextHome.class);

	private static Object synchObj = new Object();

	private static boolean initialised = false;

	private static Hashtable aliases = null;

	private static ITransactionContextFactory defaultContextFactory = null;

	private static Hashtable mappings = null;

	/**
	 * This method is used to initialise the mappings required by the
	 * TransactionContextHome.
	 * 
	 * @throws PersistenceConfigException
	 *             thrown in case of an error in the configuration
	 */
	private static void init() throws PersistenceConfigException {
		// Runs at most once successfully. If it throws, initialised stays false and the next
		// create() rebuilds the tables from the start.
		synchronized (synchObj) {
			if (!initialised) {
				try {
					Configuration config = ConfigManager.getInstance()
							.getConfiguration();

					// get all manager aliases and populate the manager cache
					Iterator aliasesIt = config
							.getSubEntries(ALIASES_NODE_NAME);

					if (aliasesIt == null)
						throw new PersistenceConfigException(
								"Cannot find " + ALIASES_NODE_NAME
										+ " in jack-config.xml");

					aliases = new Hashtable();

					while (aliasesIt.hasNext()) {
						String node = (String) aliasesIt.next();

						// Strips the node prefix and its dot, so "transactionContexts.aliases.db"
						// gives "db". If a colon is present, only the text after the first colon
						// is kept: "x:db" gives "db".
						String nodeName = node.substring(ALIASES_NODE_NAME
								.length() + 1);

						if (nodeName.indexOf(":") != -1)
							nodeName = nodeName.substring(nodeName
									.indexOf(":") + 1);

						Class clazz = config
								.getClass(node
										+ ALIASES_CLASSNAME_SUBENTRY);
						String parameter = config
								.getString(node
										+ ALIASES_PARAMETER_SUBENTRY, "");

						Constructor constructor = null;

						try {
							// getConstructor finds only public constructors, so each alias class
							// needs a public constructor taking one String.
							constructor = clazz
									.getConstructor(new Class[] { String.class });
						} catch (NoSuchMethodException nsme) {
							log.error("Error getting constructor",
									nsme);
							throw new PersistenceConfigException(
									"All instances of ITransactionContext must have a " +
									"constructor taking a single String parameter");
						}

						try {
							ITransactionContextFactory factory = (ITransactionContextFactory) constructor
									.newInstance(new Object[] { parameter });

							if (log.isDebugEnabled())
								log.debug("Found manager alias: "+ nodeName
														+ " = " + clazz.getName());


							// Registered immediately, so a later alias's constructor, such as the
							// composite, can look this one up. A repeated name replaces the
							// earlier factory.
							aliases.put(nodeName, factory);
						} catch (Throwable t) {
							log.error("Error constructing", t);
							throw new PersistenceConfigException(
									"Could not create an instance of " + clazz, t);
						}
					}

					mappings = new Hashtable();
					// read in the list of repository mappings
					Iterator mappingsIt = config
							.getSubEntries(MAPPINGS_NODE_NAME);
					while (mappingsIt.hasNext()) {
						String next = (String) mappingsIt.next();

						// Compared against the full key, not the stripped name.
						if (next.equals(DEFAULT_MAPPING_ENTRY_NAME)) {
							String alias = config.getString(next);

							defaultContextFactory = getManagerByAlias(alias);

							if (log.isDebugEnabled())
								log
										.debug("Default manager: " + defaultContextFactory);
						} else {
							// The key after the prefix becomes a class name by turning "/" into
							// ".", e.g. "transactionContexts.mappings.a/b/Order" gives
							// "a.b.Order".
							String mappingFrom = StringUtils.replace(next.substring(MAPPINGS_NODE_NAME.length() + 1),
											"/", "."); // replace / with .

							Class mappingFromClass = null;

							try {
								mappingFromClass = Class
										.forName(mappingFrom);
							} catch (Throwable t) {
								log.error("Error getting mapping class", t);
								throw new PersistenceConfigException(
										"Cannot instantiate mapping class: "
												+ mappingFrom, t);
							}

							String alias = config.getString(next);
							ITransactionContextFactory aliasValue = getManagerByAlias(alias);

							if (log.isDebugEnabled())
								log.debug("Mapping from: "
														+ mappingFromClass + ", to: " + aliasValue);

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

	/**
	 * This method is used to return an ITransactionContextFactory instance for a
	 * particular alias. The instances are cached here, and aliases map to
	 * particular persistence mechanisms
	 * 
	 * @param alias
	 *            the String alias pointing to a particular ITransactionContextFactory
	 *            instance
	 * @return ITransactionContextFactory the factory associated with the alias
	 */
	public static ITransactionContextFactory getManagerByAlias(String alias) {
		// Does not call init(). aliases is null until init() has started. Returns null for an
		// alias that is not registered.
		return (ITransactionContextFactory) aliases.get(alias);
	}

	/**
	 * The parameter object passed here will have a class and each class can map
	 * to a particular transaction context
	 * 
	 * @param user
	 *            a user object: used to work out a route into a data store
	 * @return ITransactionContext a transaction context suitable for this object
	 */
	public static ITransactionContext create(Object user)
			throws PersistenceException {
		// make sure we are initialised
		init();

		// check if the user instance of any of the classes in the mapping
		// table...
		for (Enumeration e = mappings.keys(); e.hasMoreElements();) {
			// Hashtable order is not fixed. If the object is an instance of several mapped
			// classes, such as a class and its superclass, which mapping wins is not determined.
			Class key = (Class) e.nextElement();

			// if we find a match, stop looking and return a context from the
			// factory associated with this type
			if (key.isInstance(user)) {
				ITransactionContextFactory context = (ITransactionContextFactory) mappings
						.get(key);

				if (log.isInfoEnabled())
					log.info(user.getClass() + " is instance of "
							+ key + ", returning: "
							+ context.getClass().getName());

				// Returns a new context from the factory, never the cached factory itself.
				return context.create();
			}
		}

		// Used when nothing matches, including when user is null, since isInstance(null) is false.
		return defaultContextFactory.create();
	}
}
