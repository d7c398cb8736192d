package com.cytelin.v21.star.framework.persistence;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configurable;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Configuration lookup point for extensions of DAOs.
 * <p>
 * The global configuration file needs to have a section for DAOs. In this section, there must be implementations
 * of the <code>IDAO</code> interfaces named after
 * their interface name. The key that is used to pick the interface-implementation pairs is
 * not the full name of the <code>IDAO</code> interface but only the last part, the bare
 * interface name.
 */
public class DAOHome implements Configurable {

   /**
    * Configuration node name (DAO configurations must be placed under this name in the configuration).
    */
   public static final String CONFIG_NODE_NAME = "dataAccessObjects";

   /**
    * Reference to the singleton instance of the DAOHome.
    */
   private static DAOHome instance = null;

   /**
    * Constant reference to the Log object for the DAOHome.
    */
   protected ILog log = LogFactory.getLog(DAOHome.class);

   /**
    * A hashtable to map the interfaces to the created DAOs according to
    * the configuration.
    */
   private Hashtable configuredImplementations = null;

   /**
    * Create an instance. Private, singleton.
    * @post $none
    * @pre $none
    */
   private DAOHome() {
      try {
         // configuredImplementations stays null until configure() runs; a registration failure is
         // only logged, and the instance is still created.
         ConfigManager.getInstance().register(this);
      } catch (ConfigException ce) {
         log.fatal("Cannot configure DAOHome", ce);
      }
   }

   /**
    * Returns the singleton instance, creating it on first use.
    * @return the DAOHome instance
    * @pre $none
    */
   public static synchronized DAOHome getInstance() {
      // Created on the first call and reused afterwards.
      if (instance == null) {
         instance = new DAOHome();
      }
      return instance;

   }

   /**
    * Configure the object.
    *
    * @param config configuration
    * @throws ConfigException if configuration data are invalid
    */
   public void configure(Configuration config) throws ConfigException {
      // Replaces the whole map, so implementations added earlier through setImplementation are
      // dropped on reconfiguration.
      configuredImplementations = new Hashtable();
      String entryName;
      Class entryValue;
      Iterator it = config.getSubEntries(CONFIG_NODE_NAME);

      while (it.hasNext()) {
         entryName = (String)it.next();
         entryValue = config.getClass(entryName);
         // The entry name carries the node name and one separator character, which are stripped:
         // "dataAccessObjects.IFooDAO" becomes the key "IFooDAO".
         configuredImplementations.put(entryName.substring(CONFIG_NODE_NAME.length() + 1), entryValue);
         if (log.isDebugEnabled()) {
            log.debug("Added DAO configuration name: " + entryName.substring(CONFIG_NODE_NAME.length() + 1) + " value: " + entryValue);
         }
      }
   }

   /**
    * Create an instance of the DAO extension that is configured for the given DAO interface.
    *
    * @param interfaceClass the interface class of the DAO interface
    * @return the DAO implementations
    * @throws PersistenceConfigException If there is configuration problem.
    * @pre interfaceClass != null
    * @post $none
    */
   public IDAO createInstance(Class interfaceClass) throws PersistenceConfigException {
      Class implementation = getImplementation(interfaceClass);
      Object result = null;

      // An interface with no configured or injected implementation is a configuration error, not a
      // null result.
      if (implementation == null) {
         log.fatal("An implementation of " + interfaceClass.getName() + " has not been configured.");
         throw new PersistenceConfigException("An implementation of " + interfaceClass.getName()
                           + " has not been configured.");
      }

      try {
         // Requires an accessible no-argument constructor; the class must also implement IDAO, or
         // the cast below fails.
         result = implementation.newInstance();
      } catch (InstantiationException ie) {
         log.fatal(couldNotInstantiateError(implementation), ie);
         throw new PersistenceConfigException(couldNotInstantiateError(implementation), ie);
      } catch (IllegalAccessException iae) {
         log.fatal(couldNotInstantiateError(implementation), iae);
         throw new PersistenceConfigException(couldNotInstantiateError(implementation), iae);
      }
      return (IDAO)result;
   }

   /**
    * Return the error message for a DAO implementation that cannot be instantiated.
    * @param implementation the implementation of the DAO.
    * @return the error message.
    * @pre implementation != null
    * @post $none
    */
   private String couldNotInstantiateError(Class implementation) {
      return "Could not instantiate " + implementation.getName();
   }

   /**
    * Change an interface class to a configuration key. <p>
    * This method changes the fully qualified class name of an interface to the part of the name
    * that is used as the configuration key to pick the matching implementation.
    *
    * @param interfaceClass the interface class
    * @return the configuration key as string
    * @pre interfaceClass != null
    * @post $none
    */
   private String getKeyName(Class interfaceClass) {
      String className = interfaceClass.getName();
      // With no dot, lastIndexOf returns -1 and the whole name is used. Interfaces with the same
      // simple name in different packages share one key.
      int lastDot = className.lastIndexOf(".");
      return className.substring(lastDot + 1);
   }

   /**
    * Adds new DAO extension to a hashtable afterwards prefer to instance creation
    * in the subsequent calls to createInstance method.
    * This is very useful to allow client code to inject its own extensions of plugin.
    * @param interfaceClass interface to extend
    * @param implementation the extension class
    * @pre    $none
    * @post $none
    */
   public void setImplementation(Class interfaceClass, Class implementation) {
      // Overrides any configured entry for the same key until the next configure() call.
      configuredImplementations.put(getKeyName(interfaceClass), implementation);
   }

   /**
    * Return the implementation for a given DAO interface.
    *
    * @param interfaceClass the interface class of the DAO interface
    * @return the implementation of the given DAO interface, or <code>null</code> if none was configured
    * @pre interfaceClass != null
    * @post $none
    */
   public Class getImplementation(Class interfaceClass) {
      return (Class)configuredImplementations.get(getKeyName(interfaceClass));
   }

   /**
    * Get a list of all configured implementations.
    *
    * @return implementations enumeration
    * @pre $none
    * @post $none
    */
   public Enumeration getConfiguredImplementations() {
      // Only the implementation classes are returned, without their keys.
      return configuredImplementations.elements();
   }

}
