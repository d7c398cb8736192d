package uk.co.calvanex.system.engine2;

import uk.co.calvanex.system.iface2.IDeviceManager;

/** The input devices of an instance (none on a server). */
public class DeviceManager implements IDeviceManager
{
  public static final String KEY = "DeviceManager";

  protected final Instance instance;

  protected DeviceManager(Instance instance)
  {
    this.instance = instance;
  }

  public static DeviceManager find(Instance instance)
  {
    return (DeviceManager) instance.getManager(KEY, new Instance.ManagerCreator()
    {
      public Object create(Instance i)
      {
        return new DeviceManager(i);
      }
    });
  }

  public Instance getInstance()
  {
    return instance;
  }

  /** No input devices on a server instance: nothing is queued. */
  public void clearAhead(String deviceName)
  {
  }
}
