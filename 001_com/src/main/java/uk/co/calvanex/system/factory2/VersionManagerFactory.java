package uk.co.calvanex.system.factory2;

import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.engine2.VersionManager;
import uk.co.calvanex.system.iface2.IVersionManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/** Finds the VersionManager of an instance (made on first use). */
public class VersionManagerFactory
{
  public static IVersionManager findVersionManager(IInstanceComponent instance)
  {
    return VersionManager.find((Instance) instance.getInstance());
  }
}
