/*
 * Handles price control records through inherited CdbLookup helpers: fetchEmpty, lookup by id, and
 * delete, update and insert, each typed as IDPriceControl.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPriceControl;
import com.cytelin.v21.iface.IDPriceControlLookup;
import java.math.BigDecimal;

/**
 * The "DPriceControlLookup" service: price control rows of the corporate database (see CdbLookup).
 */
public class DPriceControlLookup extends CdbLookup implements IDPriceControlLookup
{
  public DPriceControlLookup()
  {
    super(IDPriceControl.class);
  }

  public IDPriceControl fetchEmpty()
  {
    return (IDPriceControl) empty();
  }

  /**
   * Returns one record; the cast to IDPriceControl throws ClassCastException if the helper yields
   * another type.
   */
  public IDPriceControl fetchEqual(BigDecimal id)
  {
    return (IDPriceControl) equal(id);
  }

  public void delete(IDPriceControl record)
  {
    deleteRecord(record);
  }

  public void update(IDPriceControl record)
  {
    updateRecord(record);
  }

  public void insert(IDPriceControl record)
  {
    insertRecord(record);
  }
}
