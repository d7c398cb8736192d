package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDDevice;
import com.cytelin.v21.iface.IDDeviceHardwareIdIndexLookup;

/**
 * The "DDeviceHardwareIdIndexLookup" service: device rows of the corporate database by hardware id (see CdbLookup).
 */
public class DDeviceHardwareIdIndexLookup extends CdbLookup implements IDDeviceHardwareIdIndexLookup
{
  public DDeviceHardwareIdIndexLookup()
  {
    super(IDDevice.class);
  }

  public IDDevice[] fetchByHardwareId(String hardwareId)
  {
    return (IDDevice[]) by("hardwareId", hardwareId);
  }
}
