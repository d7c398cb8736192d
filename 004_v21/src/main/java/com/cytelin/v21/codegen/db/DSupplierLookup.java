/*
 * Typed access to supplier records: reads and writes go through inherited CdbLookup helpers, and
 * the results are cast to IDSupplier. Single records can be fetched by numeric id as well as by
 * query.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSupplier;
import com.cytelin.v21.iface.IDSupplierLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DSupplierLookup" service: supplier rows of the corporate database (see CdbLookup).
 */
public class DSupplierLookup extends CdbLookup implements IDSupplierLookup
{
  public DSupplierLookup()
  {
    // Registers IDSupplier as the record type, matching the casts below.
    super(IDSupplier.class);
  }

  public IDSupplier fetchEmpty()
  {
    return (IDSupplier) empty();
  }

  /**
   * Returns at most one record for the id, whereas fetchQuery returns an array.
   */
  public IDSupplier fetchEqual(BigDecimal id)
  {
    return (IDSupplier) equal(id);
  }

  public IDSupplier[] fetchQuery(QQuery query)
  {
    // The array cast throws ClassCastException unless the helper returned an IDSupplier[].
    return (IDSupplier[]) query(query);
  }

  public void delete(IDSupplier record)
  {
    deleteRecord(record);
  }

  public void update(IDSupplier record)
  {
    updateRecord(record);
  }

  public void insert(IDSupplier record)
  {
    insertRecord(record);
  }
}
