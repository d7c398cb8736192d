package com.cytelin.v21.dataDistribution.server.tools;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.net.InetSocketAddress;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * CacheRequest as the README runs it: the stores of cacheList.properties are sent to the CacheService
 * bean of the DDS named by the shipped setting deliveryDownloadServletURL (this machine), on the JMX
 * port and path given (here a listener standing for the DDS's /data/JMX).
 */
public class CacheRequestTest
{
  @Test
  public void theStoresOfTheListAreSentToTheCacheServiceOfTheDDS() throws Exception
  {
    final String[] query = new String[1];
    HttpServer dds = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    dds.createContext("/data/JMX", exchange -> {
      query[0] = exchange.getRequestURI().getQuery();
      exchange.sendResponseHeaders(200, -1);
      exchange.close();
    });
    dds.start();
    File list = new File("cacheList.properties");
    try (FileWriter w = new FileWriter(list))
    {
      w.write("S401\n");
    }
    System.setProperty("beanstore.management.jmxXmlPort", String.valueOf(dds.getAddress().getPort()));
    System.setProperty("beanstore.management.jmxXmlPath", "/data/JMX");
    try
    {
      CacheRequest.main(new String[0]);
      assertEquals("bean=CacheServiceManager:instance=CacheService&method=requestNewCacheMultipleStores&param0=S401", query[0]);
    }
    finally
    {
      System.clearProperty("beanstore.management.jmxXmlPort");
      System.clearProperty("beanstore.management.jmxXmlPath");
      list.delete();
      dds.stop(0);
    }
  }
}
