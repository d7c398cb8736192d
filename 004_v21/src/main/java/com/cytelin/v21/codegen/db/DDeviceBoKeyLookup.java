package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDDevice;
import com.cytelin.v21.iface.IDDeviceBoKeyLookup;

/**
 * The "DDeviceBoKeyLookup" service: device rows of the corporate database by their business keys (see CdbLookup).
 */
public class DDeviceBoKeyLookup extends CdbLookup implements IDDeviceBoKeyLookup
{
  public DDeviceBoKeyLookup()
  {
    super(IDDevice.class);
  }
}
