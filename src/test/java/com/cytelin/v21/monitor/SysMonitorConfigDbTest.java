package com.cytelin.v21.monitor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * SysMonitor on its DB config (beanstore.management.monitor.configManager = SysMonitorConfigDb): the
 * corporate URL of beanstore.properties, extended with the ';' the config appends, connects, and the
 * servers of the DEVICE table (type 1, e.g. SERVER0001 of the seed) are the machines polled.
 */
public class SysMonitorConfigDbTest
{
  @Test(timeout = 60000)
  public void theMachinesComeFromTheDeviceTable() throws Exception
  {
    System.setProperty("beanstore.management.monitor.configManager", "com.cytelin.v21.common.SysMonitorConfigDb");
    SysMonitor monitor = null;
    try
    {
      monitor = new SysMonitor();
      assertTrue("" + monitor.targets, monitor.targets != null && monitor.targets.contains("SERVER0001"));
    }
    finally
    {
      if (monitor != null)
      {
        monitor.setTerminate(true);
      }
      System.clearProperty("beanstore.management.monitor.configManager");
    }
  }
}
