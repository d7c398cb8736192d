package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDDeviceGroup;
import com.cytelin.v21.iface.IDDeviceGroupBoKeyLookup;

/**
 * The "DDeviceGroupBoKeyLookup" service: device group rows of the corporate database by their business keys (see CdbLookup).
 */
public class DDeviceGroupBoKeyLookup extends CdbLookup implements IDDeviceGroupBoKeyLookup
{
  public DDeviceGroupBoKeyLookup()
  {
    super(IDDeviceGroup.class);
  }

  public IDDeviceGroup[] fetchByDeviceGroupCode(String deviceGroupCode)
  {
    return (IDDeviceGroup[]) by("deviceGroupCode", deviceGroupCode);
  }
}
