package com.cytelin.v21.dataDistribution.server.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/**
 * Data Distribution starts from its start page (server.phtm) against the corporate database of
 * beanstore.properties (MariaDB with the DDS schema and seed rows loaded).
 */
public class DataDistributionStartupThreadTest
{
  /** The instance the DDS of this JVM runs in, for the threads of a case. */
  private static IInstanceComponent instance;

  @BeforeClass
  public static void start() throws Exception
  {
    DataDistributionStartupThread startup = new DataDistributionStartupThread()
    {
      public void run()
      {
        super.run();
        instance = InstanceThread.currentInstance();
      }
    };
    startup.start();
    startup.join(60000);
  }

  @Test
  public void startsFromItsPages() throws Exception
  {
    // one start a JVM: a DDS another test started stays up, a second one would share its queues
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      startup.join(60000);
    }

    assertNull("start-up error", DDAppData.get("error"));
    assertEquals(Boolean.TRUE, DDAppData.get("started"));
    assertEquals("21.0", DDAppData.get("CORE"));
  }

  /** A parameter read while the management bean reloads the parameters is always there. */
  @Test
  public void parametersStayReadableWhileReloaded() throws Exception
  {
    InstanceThread.registerInstance(instance);
    Thread reloads = new Thread()
    {
      public void run()
      {
        for (int i = 0; i < 100; i++)
        {
          new DataConfigManager().reload();
        }
      }
    };
    reloads.start();
    int missing = 0;
    while (reloads.isAlive())
    {
      if (ConfigManager.getString("input.factory") == null) missing++;
    }
    assertEquals("reads without the parameter", 0, missing);
  }
}
