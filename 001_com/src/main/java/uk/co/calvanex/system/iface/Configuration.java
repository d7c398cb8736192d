package uk.co.calvanex.system.iface;

import uk.co.calvanex.system.engine2.ConfigInfo;
import uk.co.calvanex.system.factory2.InstanceThread;

/**
 * The configuration of the instance the current thread works for.
 */
public class Configuration
{
  public static IConfigInfo getConfigInfo()
  {
    return ConfigInfo.find(InstanceThread.currentInstance());
  }

  public static IDisplayInterface getDisplayInterface()
  {
    return ConfigInfo.find(InstanceThread.currentInstance());
  }
}
