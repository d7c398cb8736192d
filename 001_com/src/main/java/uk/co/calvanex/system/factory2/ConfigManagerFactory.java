package uk.co.calvanex.system.factory2;

import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.engine2.ConfigManager;
import uk.co.calvanex.system.iface2.IConfigManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/** Finds the ConfigManager of an instance (made on first use). */
public class ConfigManagerFactory
{
  public static IConfigManager findConfigManager(IInstanceComponent instance)
  {
    return ConfigManager.find((Instance) instance.getInstance());
  }
}
