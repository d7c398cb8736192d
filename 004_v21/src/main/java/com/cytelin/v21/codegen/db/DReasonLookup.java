/*
 * Typed CdbLookup facade for reason rows, offering a blank record, query fetch, fetch by id,
 * delete, update and insert. Each call forwards to the inherited operation and casts its result to
 * IDReason.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDReason;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DReasonLookup" service: reason rows of the corporate database (see CdbLookup).
 */
public class DReasonLookup extends CdbLookup implements IDReasonLookup
{
  public DReasonLookup()
  {
    super(IDReason.class);
  }

  public IDReason fetchEmpty()
  {
    return (IDReason) empty();
  }

  public IDReason[] fetchQuery(QQuery query)
  {
    return (IDReason[]) query(query);
  }

  public void delete(IDReason record)
  {
    deleteRecord(record);
  }

  public void update(IDReason record)
  {
    updateRecord(record);
  }

  public void insert(IDReason record)
  {
    insertRecord(record);
  }

  public IDReason fetchEqual(BigDecimal id)
  {
    // A null from equal passes through the cast unchanged. Any other result must implement
    // IDReason, or the cast throws.
    return (IDReason) equal(id);
  }
}
