/*
 * Reads process settings: a system property of the name wins, else the properties resource, loaded
 * lazily once under the class lock and kept for the life of the process. Found values are trimmed,
 * and the typed getters fall back to the default when a value is absent or cannot be read.
 */
package uk.co.calvanex.system.engine.server;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The settings of the process: a system property of the name, else the entry in
 * beanstore.properties at the top of the class path.
 */
public class NetworkConfig
{
  public static final String PROPERTIES = "beanstore.properties";

  private static Properties properties;

  public static synchronized Properties getProperties()
  {
    if (properties == null)
    {
      Properties p = new Properties();
      // The thread's context loader is tried first so the application's resource is found; this
      // class's loader is used when the thread has none.
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      if (cl == null)
      {
        cl = NetworkConfig.class.getClassLoader();
      }
      InputStream in = cl.getResourceAsStream(PROPERTIES);
      if (in != null)
      {
        try
        {
          p.load(in);
          in.close();
        }
        catch (IOException ioe)
        {
          // A failed read leaves whatever had loaded and is still cached below, so it is not tried
          // again.
          System.err.println("Cannot read " + PROPERTIES + ": " + ioe);
        }
      }
      // Cached even when the resource is missing, so later calls never look for it again.
      properties = p;
    }
    return properties;
  }

  public static String getString(String name, String defaultValue)
  {
    String value = System.getProperty(name);
    if (value == null)
    {
      value = getProperties().getProperty(name);
    }
    return value == null ? defaultValue : value.trim();
  }

  public static boolean getBoolean(String name, boolean defaultValue)
  {
    String value = getString(name, null);
    // Only "true" or "yes", in any case, give true; any other set value, such as "1", gives false
    // rather than the default.
    return value == null ? defaultValue : ("true".equalsIgnoreCase(value) || "yes".equalsIgnoreCase(value));
  }

  public static int getInteger(String name, int defaultValue)
  {
    String value = getString(name, null);
    if (value == null)
    {
      return defaultValue;
    }
    try
    {
      return Integer.parseInt(value);
    }
    catch (NumberFormatException nfe)
    {
      // A value such as "2.5" or "two" gives the default.
      return defaultValue;
    }
  }
}
