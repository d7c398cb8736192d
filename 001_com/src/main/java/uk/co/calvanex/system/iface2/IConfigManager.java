package uk.co.calvanex.system.iface2;

import java.util.Properties;

/**
 * Settings of an instance. The dynamic forms hand back a holder whose value the manager keeps up
 * to date when the setting is changed (setValue).
 */
public interface IConfigManager
{
  public String getString(String name, String defaultValue);
  public int getInteger(String name, int defaultValue);
  public boolean getBoolean(String name);

  public StringConfig getDynamicString(String name, String defaultValue);
  public BooleanConfig getDynamicBoolean(String name);
  public IntegerConfig getDynamicInteger(String name, int defaultValue);

  /** Changes a setting; dynamic holders of it see the new value. */
  public void setValue(String name, String value);

  public Properties getProperties();

  public static class StringConfig
  {
    public volatile String value;
    public StringConfig(String value) { this.value = value; }
    public String toString() { return value; }
  }

  public static class BooleanConfig
  {
    public volatile boolean value;
    public BooleanConfig(boolean value) { this.value = value; }
    public String toString() { return String.valueOf(value); }
  }

  public static class IntegerConfig
  {
    public volatile int value;
    public IntegerConfig(int value) { this.value = value; }
    public String toString() { return String.valueOf(value); }
  }
}
