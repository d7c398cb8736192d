/*
 * Keeps the instance each thread works for in an inheritable thread-local, which a thread copies
 * from its parent when it is created; later changes in either thread do not reach the other. The
 * two current* helpers find a manager for that instance and give null when the thread has no
 * instance.
 */
package uk.co.calvanex.system.factory2;

import uk.co.calvanex.system.iface2.IDataManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;

/**
 * The instance the current thread works for. Threads a thread starts begin with its instance.
 */
public class InstanceThread
{
  private static final InheritableThreadLocal current = new InheritableThreadLocal();

  public static void registerInstance(IInstanceComponent instance)
  {
    // Stores the instance the component belongs to, not the component itself, so currentInstance
    // returns that instance; null clears it.
    current.set(instance == null ? null : instance.getInstance());
  }

  public static void unregisterInstance()
  {
    current.set(null);
  }

  public static IInstanceComponent currentInstance()
  {
    return (IInstanceComponent) current.get();
  }

  public static IServiceManager currentServiceManager()
  {
    IInstanceComponent instance = currentInstance();
    // Without a registered instance this returns null and does not call the factory.
    return instance == null ? null : ServiceManagerFactory.findServiceManager(instance);
  }

  public static IDataManager currentDataManager()
  {
    IInstanceComponent instance = currentInstance();
    return instance == null ? null : DataManagerFactory.findDataManager(instance);
  }
}
