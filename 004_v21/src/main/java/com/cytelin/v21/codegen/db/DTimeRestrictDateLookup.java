/*
 * Typed access to the date rows of time restrictions. Each method either casts an inherited
 * CdbLookup result to IDTimeRestrictDate or forwards the record to a write helper. Rows are read
 * only by QQuery.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDTimeRestrictDate;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DTimeRestrictDateLookup" service: time restriction date rows of the corporate database (see CdbLookup).
 */
public class DTimeRestrictDateLookup extends CdbLookup implements IDTimeRestrictDateLookup
{
  public DTimeRestrictDateLookup()
  {
    // Must name the same interface that the casts below use.
    super(IDTimeRestrictDate.class);
  }

  public void delete(IDTimeRestrictDate record)
  {
    deleteRecord(record);
  }

  public IDTimeRestrictDate fetchEmpty()
  {
    return (IDTimeRestrictDate) empty();
  }

  public IDTimeRestrictDate[] fetchQuery(QQuery query)
  {
    // The array cast requires an IDTimeRestrictDate[] from the helper.
    return (IDTimeRestrictDate[]) query(query);
  }

  public void insert(IDTimeRestrictDate record)
  {
    insertRecord(record);
  }

  public void update(IDTimeRestrictDate record)
  {
    updateRecord(record);
  }
}
