/*
 * Maps business methods to envelope formatter classes, and pairs of business method and entity
 * name to entity formatter classes, as read from the messaging.businessMethods configuration node.
 * It then hands out one lazily created instance per key. configure fills the two class tables;
 * getEnvelopeFormatter and getEntityFormatter check their instance cache first and otherwise
 * create the configured class through its no-argument constructor, set its business method and
 * cache it. The single instance comes from getInstance, and configure must have filled the class
 * tables before the first lookup.
 */
package com.cytelin.v21.star.framework.messaging;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configurable;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Factory for IEntityFormatter and IEnvelopeFormatter objects. For the configuration see
 * <code>businessMethods</code> under the <code>messaging</code> node.
 * 
 * 
 * @see IEntityFormatter
 * @see IEnvelopeFormatter
 * 
 * 
 */
public class FormatterHome implements Configurable {

	/* ------------ Constants ---------------------------------------------- */
	public static final String CONFIG_NODE = IMessagingConstants.CONFIG_NODE_MESSAGING + "."
			+ IMessagingConstants.CONFIG_NODE_BUSINESS_METHODS;

	/* ------------ Attributes --------------------------------------------- */
	private ILog log = LogFactory.getLog(FormatterHome.class);

	/**
	 * Lazily created singleton, guarded by the synchronized getInstance.
	 */
	private static FormatterHome instance;

	/**
	 * Keys are short business method names and values are Class objects; the table is replaced as
	 * a whole on every configure call.
	 */
	private Hashtable configuredEnvelopeFormatterClasses;

	/**
	 * Keys come from getEntityFormKey, for example "method=sendData entity=IOrder".
	 */
	private Hashtable configuredEntityFormatterClasses;

	/**
	 * Holds created formatters under the same keys as the class tables; built once in the
	 * constructor and not cleared by configure, so a formatter already created stays in use after
	 * reconfiguration.
	 */
	private Hashtable instantiatedEnvelopeFormatterImplementations;

	private Hashtable instantiatedEntityFormatterImplementations;

	/* ------------ Methods ------------------------------------------------ */
	/**
	 * Return the singelton instance for the FormatterHome.
	 */
	public static synchronized FormatterHome getInstance() throws MessagingConfigException {
		if (instance == null) {
			instance = new FormatterHome();
		}
		return instance;
	}

	/** Constructor */
	private FormatterHome() throws MessagingConfigException {
		super();
		try {
			ConfigManager.getInstance().register(this);

			instantiatedEnvelopeFormatterImplementations = new Hashtable();
			instantiatedEntityFormatterImplementations = new Hashtable();
		} catch (ConfigException ce) {
			// A ConfigException from registration is logged as fatal and rethrown, so getInstance
			// fails, instance stays null and the next call tries again.
			log.fatal("Cannot configure FormatterHome", ce);
			throw new MessagingConfigException("Cannot configure FormatterHome", ce);
		}
	}

	/**
	 * @see Configurable#configure(Configuration)
	 * 
	 * Following entries are of interest: For the node the key is the name of the business method.
	 * <p>
	 * For the node the key is the entity name (short class name of the reference interface of the
	 * transport entity class).
	 */
	public void configure(Configuration config) throws ConfigException {
		// Fresh tables mean a second configure call drops every entry of the first instead of
		// merging with it.
		configuredEnvelopeFormatterClasses = new Hashtable();
		configuredEntityFormatterClasses = new Hashtable();
		// Each sub node is one business method; for a node path such as
		// messaging.businessMethods.sendData the method name becomes sendData.
		Iterator it = config.getSubNodes(CONFIG_NODE);
		while (it.hasNext()) {
			String businessMethodNode = (String) it.next();
			String businessMethod = getShortName(businessMethodNode);
			String envelopeFormatterEntry = businessMethodNode + "." + IMessagingConstants.CONFIG_NODE_ENVELOPE_FORMATTER;
			// The envelope formatter entry is optional: with a null default, a method without one
			// is skipped here and only fails later in createEnvelopeFormatter.
			Class envelopeFormatterClass = config.getClass(envelopeFormatterEntry, null);
			if (null != envelopeFormatterClass) {
				setEnvelopeFormatterClass(businessMethod, envelopeFormatterClass);
			}
			
			String entityFormatterNode = businessMethodNode + "." + IMessagingConstants.CONFIG_NODE_ENTITY_FORMATTER;
			// Each sub entry under entityFormatter is keyed by an entity name, its last path
			// segment, and holds that entity's formatter class; a later entry with the same name
			// and method overwrites an earlier one.
			Iterator entityFormatterEntries = config.getSubEntries(entityFormatterNode);
			while (entityFormatterEntries.hasNext()) {
				String entityFormatterEntityEntry = (String) entityFormatterEntries.next();
				String entityFormatterEntityName = getShortName(entityFormatterEntityEntry);
				Class entityFormatterClass = config.getClass(entityFormatterEntityEntry);
				setEntityFormatterClass(businessMethod, entityFormatterEntityName, entityFormatterClass);
			}
		}
	}
	
	/**
	 * Return the last part of the node name. For <code>a.b.c.d</code> "d"
	 * will be returned.
	 * @param nodeName name of the node
	 * @return short name of the node.
	 */
	private String getShortName(String nodeName) {
		// lastIndexOf gives -1 when there is no dot, so the whole name is returned; for "a.b." the
		// result is empty.
		return nodeName.substring(nodeName.lastIndexOf(".") + 1);
	}

	/**
	 * Returns the cached formatter or creates and caches it; the same instance goes to every
	 * caller, and a null businessMethod makes the Hashtable lookup throw NullPointerException.
	 */
	public IEnvelopeFormatter getEnvelopeFormatter(String businessMethod) throws MessagingConfigException {
		IEnvelopeFormatter formatter = (IEnvelopeFormatter) instantiatedEnvelopeFormatterImplementations.get(businessMethod);
		if (formatter == null) {
			formatter = createEnvelopeFormatter(businessMethod);
			instantiatedEnvelopeFormatterImplementations.put(businessMethod, formatter);
		}
		return formatter;
	}

	/**
	 * The entity class is cut to its name after the last dot, so com.x.IOrder and com.y.IOrder
	 * share one formatter for the same method.
	 */
	public IEntityFormatter getEntityFormatter(String businessMethod, Class entityClass) throws MessagingConfigException {
		String shortClassName = getShortClassName(entityClass);
		String key = getEntityFormKey(businessMethod, shortClassName);
		IEntityFormatter formatter = (IEntityFormatter) instantiatedEntityFormatterImplementations.get(key);
		if (formatter == null) {
			formatter = createEntityFormatter(businessMethod, entityClass);
			instantiatedEntityFormatterImplementations.put(key, formatter);
		}
		return formatter;
	}
	/**
	 * Fails with MessagingConfigException when no class is configured; otherwise the class needs
	 * an accessible no-argument constructor and must implement IEnvelopeFormatter.
	 */
	private IEnvelopeFormatter createEnvelopeFormatter(String businessMethod) throws MessagingConfigException {
		log.debug("createEnvelopeFormatter for " + businessMethod);
		Class envelopeFormatterClass = getEnvelopeFormatterClass(businessMethod);
		if (null == envelopeFormatterClass) {
			String error = "no envelope formatter for " + businessMethod + " configured";
			log.fatal(error);
			throw new MessagingConfigException(error);
		}
		try {
			// For example, an abstract class gives InstantiationException, a non-public
			// constructor IllegalAccessException, and a class not implementing the interface
			// ClassCastException; each is logged as fatal and wrapped.
			IEnvelopeFormatter formatter = (IEnvelopeFormatter) envelopeFormatterClass.newInstance();
			formatter.setBusinessMethod(businessMethod);
			return formatter;
		} catch (InstantiationException e) {
			log.fatal(e.toString(), e);
			throw new MessagingConfigException(e.toString(), e);
		} catch (IllegalAccessException e) {
			log.fatal(e.toString(), e);
			throw new MessagingConfigException(e.toString(), e);
		} catch (ClassCastException e) {
			log.fatal(e.toString(), e);
			throw new MessagingConfigException(e.toString(), e);
		}
	}
	private IEntityFormatter createEntityFormatter(String businessMethod, Class entityClass) throws MessagingConfigException {
		String shortClassName = getShortClassName(entityClass);
		log.debug("createEntityFormatter for " + businessMethod + " and " + shortClassName);
		// The short class name must equal the entity name used as the configuration entry key, or
		// no class is found.
		Class envelopeFormatterClass = getEntityFormatterClass(businessMethod, shortClassName);
		if (null == envelopeFormatterClass) {
			String error = "no entity formatter for " + businessMethod + " and " + shortClassName + " configured";
			log.fatal(error);
			throw new MessagingConfigException(error);
		}
		try {
			IEntityFormatter formatter = (IEntityFormatter) envelopeFormatterClass.newInstance();
			// The business method is set only at creation; the cached instance keeps it for all
			// later calls.
			formatter.setBusinessMethod(businessMethod);
			return formatter;
		} catch (InstantiationException e) {
			log.fatal(e.toString(), e);
			throw new MessagingConfigException(e.toString(), e);
		} catch (IllegalAccessException e) {
			log.fatal(e.toString(), e);
			throw new MessagingConfigException(e.toString(), e);
		} catch (ClassCastException e) {
			log.fatal(e.toString(), e);
			throw new MessagingConfigException(e.toString(), e);
		}
	}

	private Class getEnvelopeFormatterClass(String businessMethod) {
		return (Class) configuredEnvelopeFormatterClasses.get(businessMethod);
	}

	private Class getEntityFormatterClass(String businessMethod, String entityName) {
		return (Class) configuredEntityFormatterClasses.get(getEntityFormKey(businessMethod, entityName));
	}

	private void setEnvelopeFormatterClass(String businessMethod, Class formatterClass) {
		configuredEnvelopeFormatterClasses.put(businessMethod, formatterClass);
	}

	private void setEntityFormatterClass(String businessMethod, String entityName, Class formatterClass) {
		configuredEntityFormatterClasses.put(getEntityFormKey(businessMethod, entityName), formatterClass);
	}

	private String getEntityFormKey(String businessMethod, String entityName) {
		// For sendData and IOrder this gives "method=sendData entity=IOrder"; the class table and
		// the instance cache both use this builder, so their keys match.
		String key = "method=" + businessMethod + " entity=" + entityName;
		return key;
	}

	private String getShortClassName(Class interfaceClass) {
		// getName of a nested class contains '$', as in Outer$Inner, which stays in the short
		// name.
		String className = interfaceClass.getName();
		int lastDot = className.lastIndexOf(".");
		return className.substring(lastDot + 1);
	}

}
