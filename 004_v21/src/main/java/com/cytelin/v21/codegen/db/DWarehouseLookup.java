/*
 * Typed access to warehouse records through inherited CdbLookup helpers. Reads are by numeric id
 * only, since there is no query method, and writes pass the record through unchanged.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDWarehouse;
import com.cytelin.v21.iface.IDWarehouseLookup;
import java.math.BigDecimal;

/**
 * The "DWarehouseLookup" service: warehouse rows of the corporate database (see CdbLookup).
 */
public class DWarehouseLookup extends CdbLookup implements IDWarehouseLookup
{
  public DWarehouseLookup()
  {
    // Supplies the interface that the casts below assume.
    super(IDWarehouse.class);
  }

  public IDWarehouse fetchEmpty()
  {
    return (IDWarehouse) empty();
  }

  public IDWarehouse fetchEqual(BigDecimal id)
  {
    // Gives at most one warehouse, so callers need the id before reading.
    return (IDWarehouse) equal(id);
  }

  public void delete(IDWarehouse record)
  {
    deleteRecord(record);
  }

  public void update(IDWarehouse record)
  {
    updateRecord(record);
  }

  public void insert(IDWarehouse record)
  {
    insertRecord(record);
  }
}
