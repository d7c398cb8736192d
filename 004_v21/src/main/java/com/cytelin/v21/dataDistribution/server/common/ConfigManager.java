/*
 * Loads data distribution settings into a shared static property set and serves them through typed
 * getters. init reads the running org unit id from the instance's dynamic config and resolves its
 * code and description through the OrgUnitCache service. It then registers a DataConfigManager
 * with JMX and copies every DATADIST parameter from the DatabaseConfigLookup service into the
 * properties. Each typed getter calls init first, and init returns at once while properties are
 * loaded. invalidate only sets a flag, so the reload happens on the next init.
 */
package com.cytelin.v21.dataDistribution.server.common;

import com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig;
import com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfigLookup;

import java.math.BigDecimal;
import java.util.Properties;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ConfigManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.JMXManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface2.IConfigManager;

public class ConfigManager {

  /**
   * Parameter name to value for the DATADIST rows; an empty set is what marks the configuration as
   * not yet loaded.
   */
  private static Properties props = new Properties();
  /**
   * Set by invalidate, then consumed and reset by the next init, which empties props before
   * reloading.
   */
  private static boolean clear = false;
  private static Object jmxHandle;
  /**
   * Becomes true after the first complete load and is not reset by invalidate.
   */
  private static boolean initialised = false;
  /**
   * Stays null when organisationalUnitId is missing or not a valid number.
   */
  private static BigDecimal orgUnitId = null;
  private static String orgUnitCode = null;
  private static String orgUnitDesc = null;

  public ConfigManager() {
  }

  public static synchronized void init() {

    if (clear) {
      clear = false;
      props.clear();
    }

    // A load that threw leaves props empty, so the next call repeats the whole load.
    if (!props.isEmpty()) {
      return;
    }

    IDatabaseConfig[] config;
    try {

      IConfigManager configManager = ConfigManagerFactory.findConfigManager(InstanceThread.currentInstance());
      IConfigManager.StringConfig organisationalUnitId = configManager.getDynamicString("organisationalUnitId", null);
      if (organisationalUnitId.value != null) {
        try {
          orgUnitId = new BigDecimal(organisationalUnitId.value);
          IOrgUnitCache orgUnitCache = (IOrgUnitCache) ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getServiceObject("OrgUnitCache");
          orgUnitCode = orgUnitCache.getOrguCode(orgUnitId);
          // 1024 is the system client org unit type
          if (orgUnitCache.getOrguType(orgUnitId).intValue() == 1024) {
            orgUnitDesc = "System Client";
          } else  
            orgUnitDesc = orgUnitCache.getOrguDesc(orgUnitId);
        } catch (NumberFormatException nfe) { /* ignore if wrong value */ }
      }

      
      jmxHandle = JMXManagerFactory.findJMXManager(InstanceThread.currentInstance()).register(new DataConfigManager());

      IDatabaseConfigLookup db = (IDatabaseConfigLookup) ServiceManagerFactory.findServiceManager(InstanceThread
          .currentInstance()).getServiceObject("DatabaseConfigLookup");

      if (db == null) {
        throw new RuntimeException("Unable to read configuration Properties for OrgUnit " + orgUnitId);
      }

      config = db.fetchByParameterTypeCode("DATADIST");

      // Zero rows is treated as an error, since an empty props would count as not loaded anyway.
      if (config.length == 0) {
        throw new RuntimeException("No configuration Properties found for OrgUnit " + orgUnitId);
      } else {

        for (int x = 0; x < config.length; x++) {

          // A parameter repeated in the result keeps the value of its last row.
          props.setProperty(config[x].getParameter(), config[x].getParameterValue());
        }
      }

    } catch (VException ve) {
      // Wrapping in an unchecked exception means callers of the getters see RuntimeException
      // rather than VException.
      throw new RuntimeException("Failed to access Beanstore " + ve);
    }

    config = null;
    initialised = true;

  }

  public static synchronized void displayProperties() {

    props.list(System.out);

  }

  public static synchronized void invalidate() {

    clear = true;

  }

  public static synchronized boolean isEmpty() {

    return props.isEmpty();
  }

  public static synchronized String getString(String name) {

    init();
    return props.getProperty(name);
  }

  /**
   * Returns null when the name is absent or its value is not a valid decimal, e.g. "12.5" gives
   * 12.5 but "abc" gives null.
   */
  public static synchronized BigDecimal getBigDecimal(String name) {

    init();
    BigDecimal result = null;
    
    String x = props.getProperty(name);
    if (x == null)
      return null;
    try {
      result = new BigDecimal(x);
    } catch (NumberFormatException nfe) {    }

    return result;
  }
  
  /**
   * Returns Integer.MIN_VALUE when the value is missing or unparsable: getString yields null for a
   * missing name, and Integer.parseInt throws NumberFormatException for null as well as for "12a".
   */
  public static synchronized int getInt(String name) {

    init();
    int x = Integer.MIN_VALUE;
    try {
      x = Integer.parseInt(getString(name));
    } catch (NumberFormatException nfe) {
    }

    return x;
  }

  /**
   * Only a case-insensitive "true" gives true, so "TRUE" is true while "yes", "1" or a missing
   * name give false.
   */
  public static synchronized boolean getBoolean(String name) {

    init();
    String value = getString(name);
    return (value != null && value.equalsIgnoreCase("true") ? true : false);

  }

  /**
   * Not synchronized and never calls init, so it reports state without triggering a load.
   */
  public static boolean isInitialised() {
    return initialised;
  }

  public static synchronized BigDecimal getRunningOrgUnitId() {
    // init is skipped once an id is known; without a parseable organisationalUnitId each call
    // enters init, which returns early once props are loaded.
    if (orgUnitId == null) init();
    return orgUnitId;
  }

  /**
   * Code and description stay null when no valid org unit id was configured.
   */
  public static synchronized String getRunningOrgUnitCode() {
    init();
    return orgUnitCode;
  }

  public static synchronized String getRunningOrgUnitDesc() {
    init();
    return orgUnitDesc;
  }

}
