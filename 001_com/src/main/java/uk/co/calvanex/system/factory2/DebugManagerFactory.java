package uk.co.calvanex.system.factory2;

import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.engine2.DebugManager;
import uk.co.calvanex.system.iface2.IDebugManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/** Finds the DebugManager of an instance (made on first use). */
public class DebugManagerFactory
{
  public static IDebugManager findDebugManager(IInstanceComponent instance)
  {
    return DebugManager.find((Instance) instance.getInstance());
  }
}
