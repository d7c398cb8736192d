/*
 * Lets callers fetch a blank device group record and delete, update or insert device group rows,
 * each by one call to the CdbLookup helper of the same role.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDDeviceGroup;
import com.cytelin.v21.iface.IDDeviceGroupLookup;

/**
 * The "DDeviceGroupLookup" service: device group rows of the corporate database (see CdbLookup).
 */
public class DDeviceGroupLookup extends CdbLookup implements IDDeviceGroupLookup
{
  public DDeviceGroupLookup()
  {
    // This class literal is the only row type this lookup gives to CdbLookup.
    super(IDDeviceGroup.class);
  }

  public IDDeviceGroup fetchEmpty()
  {
    return (IDDeviceGroup) empty();
  }

  public void delete(IDDeviceGroup record)
  {
    deleteRecord(record);
  }

  public void update(IDDeviceGroup record)
  {
    updateRecord(record);
  }

  public void insert(IDDeviceGroup record)
  {
    insertRecord(record);
  }
}
