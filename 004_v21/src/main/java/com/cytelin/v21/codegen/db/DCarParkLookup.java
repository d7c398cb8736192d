package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCarPark;
import com.cytelin.v21.iface.IDCarParkLookup;

/**
 * The "DCarParkLookup" service: car park rows of the corporate database (see CdbLookup).
 */
public class DCarParkLookup extends CdbLookup implements IDCarParkLookup
{
  public DCarParkLookup()
  {
    super(IDCarPark.class);
  }

  public IDCarPark fetchEmpty()
  {
    return (IDCarPark) empty();
  }

  public void delete(IDCarPark record)
  {
    deleteRecord(record);
  }

  public void update(IDCarPark record)
  {
    updateRecord(record);
  }

  public void insert(IDCarPark record)
  {
    insertRecord(record);
  }
}
