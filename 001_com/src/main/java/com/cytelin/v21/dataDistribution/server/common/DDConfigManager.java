/*
 * Holds data-distribution settings in static state that every instance shares. initConfigManager
 * loads them once. It resolves the running organisational unit from the "organisationalUnitId"
 * dynamic setting and the OrgUnitCache service, registers a JMX object, and copies every DATADIST
 * parameter from the DatabaseConfigLookup service into props. invalidate only flags the data, and
 * the next initConfigManager call clears and reloads it. The typed getters read props without
 * triggering a load, apart from getBigDecimal.
 */
package com.cytelin.v21.dataDistribution.server.common;

import com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig;
import com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfigLookup;

import java.math.BigDecimal;
import java.util.Properties;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.ConfigManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.JMXManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IConfigManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;

public class DDConfigManager extends BasicSupport implements IDDConfigManager, IInitializeEx
{
  private static Properties props = new Properties();
  /**
   * Set by invalidate and consumed by the next initConfigManager call.
   */
  private static boolean clear = false;
  private static Object jmxHandle;
  private static boolean initialised = false;

  /**
   * These are not reset on reload, so they keep earlier values when the setting is missing or not
   * numeric.
   */
  private static BigDecimal orgUnitId = null;
  private static String orgUnitCode = null;
  private static String orgUnitDesc = null;

  public void initialize(IInstanceComponent instance)
  {
    this.initConfigManager();
  }
  
  public void initConfigManager()
  {
    IDatabaseConfig config[];

    if (clear) 
    {
      clear = false;
      props.clear();
    }
    // A load that has already filled props makes later calls return immediately, so reloading
    // depends on invalidate.
    if (!props.isEmpty()) return;

    try
    {
      IConfigManager configManager = ConfigManagerFactory.findConfigManager(InstanceThread.currentInstance());

      // Read default organisational unit from configuration
      IConfigManager.StringConfig organisationalUnitId = configManager.getDynamicString("organisationalUnitId", null);
      if (organisationalUnitId.value != null)
      {
        try
        {
          orgUnitId = new BigDecimal(organisationalUnitId.value);
          IOrgUnitCache orgUnitCache = (IOrgUnitCache) ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getServiceObject("OrgUnitCache");
          orgUnitCode = orgUnitCache.getOrguCode(orgUnitId);
          // Units of type 1024 get a fixed description instead of the one from the cache.
          if (orgUnitCache.getOrguType(orgUnitId).intValue() == 1024)
          {
            orgUnitDesc = "System Client";
          }
          else
          {
            orgUnitDesc = orgUnitCache.getOrguDesc(orgUnitId);
          }
        }
        catch (NumberFormatException nfe)
        {
          // ignore, invalid
        }
      }

      // A load that reaches this point registers a new JMX object, including each reload after
      // invalidate.
      jmxHandle = JMXManagerFactory.findJMXManager(InstanceThread.currentInstance()).register(new DataConfigManager());

      // Read properties for the current organisational unit
      IDatabaseConfigLookup db = (IDatabaseConfigLookup) ServiceManagerFactory.findServiceManager(InstanceThread.currentInstance()).getServiceObject("DatabaseConfigLookup");
      if (db == null)
      {
        throw new RuntimeException("Unable to read configuration Properties for OrgUnit " + orgUnitId);
      }
      
      config = db.fetchByParameterTypeCode("DATADIST");
      if (config.length == 0)
      {
        // An empty DATADIST result is treated as fatal, so props never stays empty after a
        // successful call.
        throw new RuntimeException("No configuration Properties found for OrgUnit " + orgUnitId);
      }

      for (int x = 0; x < config.length; x++)
      {
        props.setProperty(config[x].getParameter(), config[x].getParameterValue());
      }
    }
    catch (VException ve)
    {
      // Beanstore failures surface as unchecked exceptions to the caller of initConfigManager or
      // initialize.
      throw new RuntimeException("Failed to access Beanstore " + ve);
    }
    config = null;
    initialised = true;
  }

  public void displayProperties()
  {
    props.list(System.out);
  }

  /**
   * Does not reload by itself.
   */
  public void invalidate()
  {
    clear = true;
  }

  public boolean isEmpty()
  {
    return props.isEmpty();
  }

  public String getString(String name)
  {
    return props.getProperty(name);
  }

  /**
   * Returns null when the setting is missing or not a valid number.
   */
  public BigDecimal getBigDecimal(String name)
  {
    init();
    BigDecimal result = null;
    String x = props.getProperty(name);
    if (x == null) return null;
    try
    {
      result = new BigDecimal(x);
    }
    catch (NumberFormatException nfe) { }
    return result;
  }

  /**
   * Integer.MIN_VALUE marks a missing or non-numeric value, because parseInt(null) also throws
   * NumberFormatException.
   */
  public int getInt(String name)
  {
    int x = Integer.MIN_VALUE;
    try
    {
      x = Integer.parseInt(getString(name));
    }
    catch (NumberFormatException nfe) { }
    return x;
  }

  public boolean getBoolean(String name)
  {
    String value = getString(name);
    // True only for a case-insensitive "true"; a missing value or any other text gives false.
    return value != null && value.equalsIgnoreCase("true") ? true : false;
  }

  public boolean isInitialised()
  {
    return initialised;
  }

  public BigDecimal getRunningOrgUnitId()
  {
    return orgUnitId;
  }

  public String getRunningOrgUnitCode()
  {
    return orgUnitCode;
  }

  public String getRunningOrgUnitDesc()
  {
    return orgUnitDesc;
  }
}
