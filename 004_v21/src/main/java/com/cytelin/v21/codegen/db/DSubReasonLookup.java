/*
 * Typed CdbLookup facade for sub reason rows, offering a blank record, query fetch, delete, update
 * and insert. Each call forwards to the inherited operation and casts any result to IDSubReason.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSubReason;
import com.cytelin.v21.iface.IDSubReasonLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DSubReasonLookup" service: sub reason rows of the corporate database (see CdbLookup).
 */
public class DSubReasonLookup extends CdbLookup implements IDSubReasonLookup
{
  public DSubReasonLookup()
  {
    super(IDSubReason.class);
  }

  public IDSubReason fetchEmpty()
  {
    return (IDSubReason) empty();
  }

  public IDSubReason[] fetchQuery(QQuery query)
  {
    // Succeeds only when the inherited query returns an IDSubReason[] or subtype array. Otherwise
    // it throws ClassCastException.
    return (IDSubReason[]) query(query);
  }

  public void delete(IDSubReason record)
  {
    deleteRecord(record);
  }

  public void update(IDSubReason record)
  {
    updateRecord(record);
  }

  public void insert(IDSubReason record)
  {
    insertRecord(record);
  }
}
