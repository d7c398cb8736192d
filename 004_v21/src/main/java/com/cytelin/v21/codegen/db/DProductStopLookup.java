/*
 * Wraps CdbLookup as a typed service for IDProductStop records. fetchEmpty, query, delete, update
 * and insert each forward to one inherited call, with fetched results cast to IDProductStop.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProductStop;
import com.cytelin.v21.iface.IDProductStopLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DProductStopLookup" service: product stop rows of the corporate database (see CdbLookup).
 */
public class DProductStopLookup extends CdbLookup implements IDProductStopLookup
{
  public DProductStopLookup()
  {
    super(IDProductStop.class);
  }

  public IDProductStop fetchEmpty()
  {
    return (IDProductStop) empty();
  }

  public IDProductStop[] fetchQuery(QQuery query)
  {
    // This cast passes only when the inherited query returns an IDProductStop[] or a subtype array
    // at runtime.
    return (IDProductStop[]) query(query);
  }

  public void delete(IDProductStop record)
  {
    deleteRecord(record);
  }

  public void update(IDProductStop record)
  {
    updateRecord(record);
  }

  public void insert(IDProductStop record)
  {
    insertRecord(record);
  }
}
