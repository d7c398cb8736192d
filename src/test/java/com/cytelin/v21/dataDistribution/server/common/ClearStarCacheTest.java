/*
 * Sets up the JMX server of JMXInitServlet and registers a StandInCache there under
 * VisionStar:type=ValidationCodeCache. XMLServlet is then served from an embedded HTTP server on a
 * free local port at /star-cop/JMX-XML. The test starts the ClearStarCache service from
 * starCache.phtm, points it at that port, and invokes clearAllCaches on the
 * RefreshCache:instance=RefreshStarCache bean of the platform MBean server. It passes when that
 * one call reaches clearCacheAcrossCluster exactly once. The HTTP handler bridges each exchange to
 * the servlet through dynamic proxies of the request and response, and the finally block stops the
 * server and unregisters the cache bean.
 */
package com.cytelin.v21.dataDistribution.server.common;

import static org.junit.Assert.assertEquals;

import com.cytelin.v21.star.framework.common.jmx.JMXInitServlet;
import com.cytelin.v21.star.framework.common.jmx.XMLServlet;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.lang.management.ManagementFactory;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import javax.management.ObjectName;
import javax.servlet.ServletConfig;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.junit.Test;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.viewer.browser.Loader;

/**
 * ClearStarCache from starCache.phtm (framed by server.phtm): its JMX bean RefreshStarCache clears the
 * configured STAR caches through the STAR web app's JMX-XML servlet (XMLServlet of the VisionStar MBean
 * server, served here at /star-cop/JMX-XML on a free port), which invokes clearCacheAcrossCluster on
 * VisionStar:type=ValidationCodeCache. The STAR cache bean is a stand-in of this test (the back office
 * registers none of that name).
 */
public class ClearStarCacheTest
{
  /**
   * A standard MBean interface: JMX pairs StandInCache with StandInCacheMBean by name, and its one
   * method becomes the operation the servlet invokes.
   */
  public interface StandInCacheMBean
  {
    void clearCacheAcrossCluster();
  }

  public static class StandInCache implements StandInCacheMBean
  {
    /**
     * Counts calls. The test expects exactly 1 after one clearAllCaches.
     */
    int cleared;

    public void clearCacheAcrossCluster()
    {
      cleared++;
    }
  }

  @Test
  public void refreshStarCacheClearsTheBackOfficeCache() throws Exception
  {
    // Sets up the server that JMXInitServlet.getServer returns. The ServletConfig proxy answers
    // every lookup with null, because its map is empty.
    new JMXInitServlet().init((ServletConfig) proxy(ServletConfig.class, new HashMap()));
    StandInCache cache = new StandInCache();
    ObjectName cacheName = new ObjectName("VisionStar:type=ValidationCodeCache");
    // Removes a bean left under this name earlier in the JVM, since registerMBean throws when a
    // name is already registered.
    if (JMXInitServlet.getServer().isRegistered(cacheName)) JMXInitServlet.getServer().unregisterMBean(cacheName);
    JMXInitServlet.getServer().registerMBean(cache, cacheName);
    final XMLServlet xml = new XMLServlet();
    xml.init((ServletConfig) proxy(ServletConfig.class, new HashMap()));

    // Port 0 lets the system pick a free port, which is read back later through getAddress.
    HttpServer http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    http.createContext("/star-cop/JMX-XML", new HttpHandler()
    {
      public void handle(HttpExchange exchange) throws java.io.IOException
      {
        final Map params = new HashMap();
        // Each pair is split at its first "=" and both sides are URL-decoded. A repeated name
        // keeps its last value.
        String[] pairs = exchange.getRequestURI().getRawQuery().split("&");
        for (int i = 0; i < pairs.length; i++)
        {
          String[] kv = pairs[i].split("=", 2);
          params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A one-element array lets the anonymous handler change the status. It stays 200 unless
        // the servlet calls sendError.
        final int[] status = {200};
        Map answers = new HashMap();
        answers.put("getOutputStream", new ServletOutputStream()
        {
          public void write(int b)
          {
            out.write(b);
          }
        });
        // Answers getOutputStream with the buffering stream and records the code passed to
        // sendError. Every other call returns null.
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletResponse.class}, new InvocationHandler()
            {
              public Object invoke(Object p, Method m, Object[] args)
              {
                if (m.getName().equals("sendError")) status[0] = ((Integer) args[0]).intValue();
                return m.getName().equals("getOutputStream") ? answers.get("getOutputStream") : null;
              }
            });
        // The request proxy answers getParameter from the decoded query map.
        xml.doPost((HttpServletRequest) proxy(HttpServletRequest.class, params), response);
        // An empty body is sent with length -1, which HttpServer takes as no body. Otherwise the
        // exact length is declared before the bytes are written.
        exchange.sendResponseHeaders(status[0], out.size() == 0 ? -1 : out.size());
        if (out.size() > 0) exchange.getResponseBody().write(out.toByteArray());
        exchange.close();
      }
    });
    http.start();
    try
    {
      // The new instance is registered on this thread before the service manager is looked up for
      // it.
      IInstanceComponent instance = Instance.createNewInstance();
      InstanceThread.registerInstance(instance);
      IServiceManager serviceManager = ServiceManagerFactory.findServiceManager(instance);
      Loader loader = new Loader("starCache.phtm");
      loader.start();
      serviceManager.initializeServices(loader);
      IClearStarCache starCache = (IClearStarCache) serviceManager.getServiceObject("ClearStarCache");
      // The service is given the port chosen when the HTTP server was bound.
      starCache.setPort(String.valueOf(http.getAddress().getPort()));

      // clearAllCaches takes no arguments, hence the empty parameter and signature arrays.
      ManagementFactory.getPlatformMBeanServer().invoke(new ObjectName("RefreshCache:instance=RefreshStarCache"),
          "clearAllCaches", new Object[0], new String[0]);
      assertEquals(1, cache.cleared);
    }
    finally
    {
      http.stop(0);
      // Unregistering keeps the name free for a later run in the same JVM.
      JMXInitServlet.getServer().unregisterMBean(cacheName);
    }
  }

  /** A servlet object answering getParameter/getInitParameter from the map, other methods by name. */
  private static Object proxy(Class type, final Map values)
  {
    // Parameter lookups go by their first argument, and all other methods go by the method's name.
    // Anything missing from the map answers null.
    return Proxy.newProxyInstance(ClearStarCacheTest.class.getClassLoader(), new Class[] {type}, new InvocationHandler()
    {
      public Object invoke(Object proxy, Method method, Object[] args)
      {
        if (method.getName().equals("getParameter") || method.getName().equals("getInitParameter"))
        {
          return values.get(args[0]);
        }
        return values.get(method.getName());
      }
    });
  }
}
