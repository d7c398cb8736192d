/*
 * Typed bar code supplier access over CdbLookup, registered with IDBarCodeSupplier.class: reads
 * use empty() and query(), and writes use insertRecord, updateRecord and deleteRecord.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDBarCodeSupplier;
import com.cytelin.v21.iface.IDBarCodeSupplierLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DBarCodeSupplierLookup" service: bar code supplier rows of the corporate database (see CdbLookup).
 */
public class DBarCodeSupplierLookup extends CdbLookup implements IDBarCodeSupplierLookup
{
  public DBarCodeSupplierLookup()
  {
    // The casts and parameter types below all use the same IDBarCodeSupplier interface that is
    // registered here.
    super(IDBarCodeSupplier.class);
  }

  public IDBarCodeSupplier fetchEmpty()
  {
    return (IDBarCodeSupplier) empty();
  }

  public IDBarCodeSupplier[] fetchQuery(QQuery query)
  {
    return (IDBarCodeSupplier[]) query(query);
  }

  public void delete(IDBarCodeSupplier record)
  {
    deleteRecord(record);
  }

  public void update(IDBarCodeSupplier record)
  {
    updateRecord(record);
  }

  public void insert(IDBarCodeSupplier record)
  {
    insertRecord(record);
  }
}
