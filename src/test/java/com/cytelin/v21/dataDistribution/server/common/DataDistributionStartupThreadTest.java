package com.cytelin.v21.dataDistribution.server.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * Data Distribution starts from its start page (server.phtm) against the corporate database of
 * beanstore.properties (MariaDB with the DDS schema and seed rows loaded).
 */
public class DataDistributionStartupThreadTest
{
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
}
