package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDDeviceError;

/**
 * The "DDeviceErrorLookup" service: the errors devices report (DEVICE_ERROR rows of the corporate database, see CdbLookup).
 */
public class DDeviceErrorLookup extends CdbLookup implements IDDeviceErrorLookup
{
  public DDeviceErrorLookup()
  {
    super(IDDeviceError.class);
  }

  public IDDeviceError fetchEmpty()
  {
    return (IDDeviceError) empty();
  }

  public void insert(IDDeviceError record)
  {
    insertRecord(record);
  }
}
