package uk.co.calvanex.system.factory2;

import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.engine2.ServiceManager;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/** Finds the ServiceManager of an instance (made on first use). */
public class ServiceManagerFactory
{
  public static IServiceManager findServiceManager(IInstanceComponent instance)
  {
    return ServiceManager.find((Instance) instance.getInstance());
  }
}
