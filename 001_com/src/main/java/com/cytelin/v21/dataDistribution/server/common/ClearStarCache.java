/*
 * Clears named caches on a remote server by sending an HTTP POST to a JMX servlet. The same path
 * serves callers of clearCaches, clearCache and clearXML1Cache, and JMX clients of the
 * RefreshCache MBean registered in initialize. clearXML1Cache first maps a key to a cache name
 * through properties loaded at startup. Every path ends in clear, which builds the request URL
 * from the server, port, servlet, bean prefix, cache name and method fields.
 */
package com.cytelin.v21.dataDistribution.server.common;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.JMXManagerFactory;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IJMXManager;
import uk.co.calvanex.system.util.ConfigFile;

/**
 * A class to delegate the refresh of Star cache to the JMX endpoint 
 */
public class ClearStarCache extends BasicSupport implements IClearStarCache, IInitializeEx
{
  /**
   * Maps keys to cache names, loaded from copXML1.properties in initialize.
   */
  private Properties mappings = new Properties();
  private String server = "http://localhost";
  private String servlet = "/star-cop/JMX-XML";
  private String method = "clearCacheAcrossCluster";
  private String port = "7782";  

  /**
   * Comma-separated list of cache names used by clearCaches; when empty, clearCaches sends
   * nothing.
   */
  private String caches = "";
  /**
   * Prefix that is joined directly to a cache name to form the bean parameter.
   */
  private String bean = "VisionStar:type=";
  
  public void setCacheNames(String caches)
  {
    this.caches = caches;  
  }
 
  public String getCacheNames()
  {
    return caches;  
  }
  
  public void setMethod(String method)
  {
    this.method = method;  
  }
 
  public String getMethod()
  {
    return method;  
  }
  
  public void setServer(String server)
  {
    this.server = server;  
  }
 
  public String getServer()
  {
    return server;  
  }
    
  public void setBean(String bean)
  {
    this.bean = bean;  
  }
 
  public String getBean()
  {
    return bean;  
  }
  
  public void setPort(String port)
  {
    this.port = port;  
  }
 
  public String getPort()
  {
    return port;  
  }
    
  public interface RefreshCacheMBean 
  {
    public void clearCacheByName(String name);
    public void clearAllCaches();
  }
  
  /**
   * JMX-facing wrapper whose operations delegate to the enclosing instance.
   */
  public class RefreshCache implements RefreshCacheMBean, IJMXManager.NamedObject
  {

    public String getName()
    {
      return "RefreshStarCache";
    }
    
    public void clearCacheByName(String cacheName)
    {
      clearCache(cacheName);
    }
    
    public void clearAllCaches()
    {
      clearCaches();
    }
  }
   
  public void initialize(IInstanceComponent instance)
  {
    InstanceThread.registerInstance(instance);
    ServiceManagerFactory.findServiceManager(instance);
    
    IJMXManager jmxManager = JMXManagerFactory.findJMXManager(instance);
    jmxManager.register(new RefreshCache());
   
	// If the file cannot be read, the IOException is swallowed and mappings stays empty, so
	// clearXML1Cache then does nothing.
	ConfigFile c = new ConfigFile("copXML1.properties");
	try (InputStream in = c.getBufferedInputStream())
	{
	  mappings.load(in);	  
	}
	catch (IOException ioe) { }
  }
   
  public void clearCaches()
  {
    try
    {
      // The catch sits outside the loop, so the first cache that fails to clear stops the
      // remaining ones.
      StringTokenizer st = new StringTokenizer(caches, ",");
      while (st.hasMoreTokens()) clear(st.nextToken());
    }
    catch (IOException e)
    {
      log.logError("Failed to call " + server + " to clear defined caches");
    }
  }
    
  public void clearCache(String cache)
  {
    try
    {
      clear(cache);
    }
    catch (IOException e)
    {
      log.logError("Failed to call " + server + " to clear " + cache, e);
    }
  }  

  public void clearXML1Cache(String xml1)
  {
    String cache = mappings.getProperty(xml1);
    // Keys with no mapping are ignored without logging.
    if (cache == null) return;
    log.logTrace("Clearing COP cache " + cache + " for "+ xml1);
    try
    {
      clear(cache);
    }
    catch (IOException e)
    {
      log.logError("Failed to call " + server + " to clear " + cache, e);
    }
  }
  
  /**
   * Sends the request as server:port + servlet + "?bean=" + bean + cache + "&method=" + method; no
   * body is written despite setDoOutput.
   */
  public void clear(String cache) throws IOException
  {
    String cmd = server + ":" + port + servlet + "?bean=" + bean + cache + "&method=" + method;    
    log.logInfo("Command issued : " + cmd);
    URL url = new URL(cmd); 
    HttpURLConnection con = (HttpURLConnection)url.openConnection();
    con.setRequestProperty("Content-type", "text/xml");
    con.setRequestMethod("POST");
    con.setDoOutput(true);
    con.setDoInput(true);
    con.connect();
    // A response other than 200 is only logged, so callers see an exception only when the
    // connection itself fails.
    if (con.getResponseCode() != 200)
    {
      log.logError("Failed to call JMX Servlet", new IOException(con.getResponseMessage()));       
    }
    else
    {
      log.logInfo("Command initiated successfully");  
    }
    con.disconnect();      
  }
}
