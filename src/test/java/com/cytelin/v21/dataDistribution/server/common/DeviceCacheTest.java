package com.cytelin.v21.dataDistribution.server.common;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import uk.co.calvanex.tools.Log4jManager;

/**
 * DeviceCache.main from standalone.phtm: the local device is the one whose hardware id is the local
 * address ("localhost": delivery server 4401 of store S401, dds-tools-schema.sql), then the devices
 * of its store by type, each from the corporate DEVICE rows.
 */
public class DeviceCacheTest
{
  @Test
  public void mainFindsTheLocalDeviceAndItsStore() throws Throwable
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    PrintStream old = Log4jManager.out;
    Log4jManager.out = new PrintStream(bytes, true);
    try
    {
      DeviceCache.main(new String[0]);
    }
    finally
    {
      Log4jManager.out = old;
    }
    String out = bytes.toString();
    assertTrue(out, out.contains("Local ID: 4401"));
    assertTrue(out, out.contains("Local Type: 2"));
    assertTrue(out, out.contains("My store server: 4401 localhost"));
    assertTrue(out, out.contains("In my store: 4201 127.0.0.1"));
  }
}
