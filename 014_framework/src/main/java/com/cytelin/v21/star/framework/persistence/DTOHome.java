package com.cytelin.v21.star.framework.persistence;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configurable;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Configuration lookup point for extensions of DTOs.
 * <p>
 * The global configuration file may have a section for DTOs. In this section, there must be extensions
 * named after their base interface name. The key to pick the interface-extension pairs is
 * not the full name of the DTO interface but only the last part, the bare
 * interface name. If an extension of a base DTO reference is not given,
 * the default DTO is used.
 *
 *
 */
public class DTOHome implements Configurable {

   /**
    * Configuration node name (DTO configurations must be placed under this name in the configuration).
    */
   public static final String CONFIG_NODE_NAME = "dataTransferObjects";

   /**
    * Reference to the singleton instance of the DTOHome.
    */
   private static DTOHome instance = null;

   /**
    * Constant reference to the Log object for the DTOHome.
    */
   protected ILog log = LogFactory.getLog(DTOHome.class);

   /**
    * A hashtable to map the interfaces to the created DTOs according to
    * the configuration.
    */
   private Hashtable configuredExtensions = null;

   /**
    * Create an instance. Private, singleton.
    * @post $none
    * @pre $none
    */
   private DTOHome() {
      try {
         ConfigManager.getInstance().register(this);
      } catch (ConfigException ce) {
         log.fatal("Cannot configure DAOHome", ce);
      }
   }

   /**
    * Returns the singleton instance, creating it on first use.
    * @return the DTOHome instance
    * @pre $none
    */
   public static synchronized DTOHome getInstance() {
      if (instance == null) {
         instance = new DTOHome();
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
      // Replaces the whole map, so extensions set earlier, including cached defaults, are dropped
      // on reconfiguration.
      configuredExtensions = new Hashtable();
      String entryName;
      Class entryValue;
      Iterator it = config.getSubEntries(CONFIG_NODE_NAME);

      // With no section, the map stays empty and every lookup falls back to the base class.
      if (it == null) {
         log.fatal("Missing " + CONFIG_NODE_NAME + " configuration in jack-config.xml");
         return;
      }

      while (it.hasNext()) {
         entryName = (String)it.next();
         entryValue = config.getClass(entryName);
         // Strips the node name and one separator: "dataTransferObjects.FooDTO" becomes the key
         // "FooDTO".
         configuredExtensions.put(entryName.substring(CONFIG_NODE_NAME.length() + 1), entryValue);
         if (log.isDebugEnabled()) {
            log.debug("Added DTO configuration name: " + entryName.substring(CONFIG_NODE_NAME.length() + 1) + " value: " + entryValue);
         }
      }
   }

   /**
    * Lookup for a configuration associated with the given base class and return the appropriate extension class if found
    * in the configuration.
    * Otherwise, it will  return the base DTO class
    *
    * @param transferClass the base DTO class
    * @return the extension class found in the configuration file, or the base class
    * @throws PersistenceConfigException If there is configuration problem.
    * @pre transferClass != null
    * @post $none
    */
   public Class getClass(Class transferClass) throws PersistenceConfigException {
      Class extension = getExtension(transferClass);
      Object result = null;

      // A missing extension is stored as the base class itself, so later lookups hit the map
      // directly; only setExtension or reconfiguration changes it afterwards.
      if (extension == null) {
         if (log.isDebugEnabled()) {
            log.debug("An extension of " + transferClass.getName() + " has not been configured, using default of " + transferClass.getName());
         }
         /* no extension found, use the default class instance value */
         setExtension(transferClass, (extension = transferClass));
      }

      return extension;
   }

   /**
    * Change an extension key to a configuration key. <p>
    * This method changes the fully qualified class name of an DTO to the part of the name
    * that is used as the configuration key to pick the matching extension.
    *
    * @param transferClass the transfer object class
    * @return the configuration key as string
    * @pre transferClass != null
    * @post $none
    */
   private String getKeyName(Class transferClass) {
      String className = transferClass.getName();
      // With no dot, lastIndexOf returns -1 and the whole name is used. Classes with the same
      // simple name in different packages share one key.
      int lastDot = className.lastIndexOf(".");
      return className.substring(lastDot + 1);
   }

   /**
    * Adds new DTO extension to a hashtable afterwards prefer to instance creation
    * in the subsequent calls to getClass method.
    * This is very useful to allow client code to inject its own extensions of plugin.
    * @param transferClass base DTO class to extend
    * @param implementation the extension class
    * @pre    $none
    * @post $none
    */
   public void setExtension(Class transferClass, Class implementation) {
      // Overrides any configured or cached entry for the same key until the next configure() call.
      configuredExtensions.put(getKeyName(transferClass), implementation);
   }

   /**
    * Return the extension for a given DTO base class.
    *
    * @param transferClass the base DTO
    * @return the extension of the given base DTO or <code>null</code> if none was configured
    * @pre transferClass != null
    * @post $none
    */
   public Class getExtension(Class transferClass) {
      return (Class)configuredExtensions.get(getKeyName(transferClass));
   }


}
