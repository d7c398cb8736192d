/*
 * Resolves named settings for one instance: a value set on this manager wins, then the
 * process-wide NetworkConfig value, then the caller's default. The typed getters parse the
 * resolved string again on each call. The dynamic getters return holders seeded with the current
 * value and record them by name. setValue can then recompute each holder under that name after an
 * override is changed or removed. Holders stored with their default fall back to that same default
 * when the override is gone and NetworkConfig has no value.
 */
package uk.co.calvanex.system.engine2;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import uk.co.calvanex.system.engine.server.NetworkConfig;
import uk.co.calvanex.system.iface2.IConfigManager;

/**
 * The settings of an instance: the process's settings (NetworkConfig) with the values set on it.
 * Dynamic holders follow setValue.
 */
public class ConfigManager implements IConfigManager
{
  public static final String KEY = "ConfigManager";

  private final Hashtable values = new Hashtable();
  private final Hashtable holders = new Hashtable();

  public static ConfigManager find(Instance instance)
  {
    return (ConfigManager) instance.getManager(KEY, new Instance.ManagerCreator()
    {
      public Object create(Instance i)
      {
        return new ConfigManager();
      }
    });
  }

  /**
   * A null result means neither the overrides nor NetworkConfig have the name. Passing null to
   * setValue removes the override, so the process value shows through again.
   */
  private String value(String name)
  {
    String v = (String) values.get(name);
    return v != null ? v : NetworkConfig.getString(name, null);
  }

  public String getString(String name, String defaultValue)
  {
    String v = value(name);
    return v == null ? defaultValue : v;
  }

  /**
   * Surrounding spaces are trimmed, and a value that does not parse, such as "12a", yields the
   * default rather than an error.
   */
  public int getInteger(String name, int defaultValue)
  {
    String v = value(name);
    try
    {
      return v == null ? defaultValue : Integer.parseInt(v.trim());
    }
    catch (NumberFormatException nfe)
    {
      return defaultValue;
    }
  }

  /**
   * True only for "true" or "yes" in any case after trimming. "1", "on" or a missing name give
   * false, and there is no default parameter.
   */
  public boolean getBoolean(String name)
  {
    String v = value(name);
    return v != null && ("true".equalsIgnoreCase(v.trim()) || "yes".equalsIgnoreCase(v.trim()));
  }

  /**
   * Each name keeps a Vector of entries in registration order. An entry is either a bare holder
   * (boolean) or a two-element array of holder and default.
   */
  private synchronized void addHolder(String name, Object holder)
  {
    Vector v = (Vector) holders.get(name);
    if (v == null)
    {
      v = new Vector();
      holders.put(name, v);
    }
    v.addElement(holder);
  }

  /**
   * The default is stored with the holder so setValue can pass it to getString again.
   */
  public synchronized StringConfig getDynamicString(String name, String defaultValue)
  {
    StringConfig c = new StringConfig(getString(name, defaultValue));
    addHolder(name, new Object[] { c, defaultValue });
    return c;
  }

  public synchronized BooleanConfig getDynamicBoolean(String name)
  {
    BooleanConfig c = new BooleanConfig(getBoolean(name));
    addHolder(name, c);
    return c;
  }

  public synchronized IntegerConfig getDynamicInteger(String name, int defaultValue)
  {
    IntegerConfig c = new IntegerConfig(getInteger(name, defaultValue));
    // The default is boxed because the entry array holds objects, and setValue unboxes it.
    addHolder(name, new Object[] { c, new Integer(defaultValue) });
    return c;
  }

  /**
   * Registration and update share this lock. A holder made before the change is recomputed in the
   * loop below, and one made after it is seeded with the new value.
   */
  public synchronized void setValue(String name, String value)
  {
    if (value == null)
    {
      values.remove(name);
    }
    else
    {
      values.put(name, value);
    }
    Vector v = (Vector) holders.get(name);
    if (v == null)
    {
      return;
    }
    for (int i = 0; i < v.size(); i++)
    {
      Object entry = v.elementAt(i);
      // Arrays give a holder and its default; a bare holder has no default.
      Object holder = entry instanceof Object[] ? ((Object[]) entry)[0] : entry;
      Object def = entry instanceof Object[] ? ((Object[]) entry)[1] : null;
      if (holder instanceof StringConfig)
      {
        ((StringConfig) holder).value = getString(name, (String) def);
      }
      else if (holder instanceof BooleanConfig)
      {
        ((BooleanConfig) holder).value = getBoolean(name);
      }
      else if (holder instanceof IntegerConfig)
      {
        ((IntegerConfig) holder).value = getInteger(name, ((Integer) def).intValue());
      }
    }
  }

  /**
   * Overrides go in after NetworkConfig's properties, so a name set here replaces the process
   * value in the new Properties returned.
   */
  public Properties getProperties()
  {
    Properties p = new Properties();
    p.putAll(NetworkConfig.getProperties());
    p.putAll(values);
    return p;
  }
}
