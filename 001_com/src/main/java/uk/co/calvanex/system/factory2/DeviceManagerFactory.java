package uk.co.calvanex.system.factory2;

import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.engine2.DeviceManager;
import uk.co.calvanex.system.iface2.IDeviceManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/** Finds the DeviceManager of an instance (made on first use). */
public class DeviceManagerFactory
{
  public static IDeviceManager findDeviceManager(IInstanceComponent instance)
  {
    return DeviceManager.find((Instance) instance.getInstance());
  }
}
