/*
 * Typed activity type access over CdbLookup: the constructor registers IDActivityType.class, reads
 * go through empty() and query(), and writes go through insertRecord, updateRecord and
 * deleteRecord.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDActivityType;
import com.cytelin.v21.iface.IDActivityTypeLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DActivityTypeLookup" service: activity type rows of the corporate database (see CdbLookup).
 */
public class DActivityTypeLookup extends CdbLookup implements IDActivityTypeLookup
{
  public DActivityTypeLookup()
  {
    super(IDActivityType.class);
  }

  /**
   * Returns whatever empty() yields, cast to IDActivityType, and a null stays null.
   */
  public IDActivityType fetchEmpty()
  {
    return (IDActivityType) empty();
  }

  public IDActivityType[] fetchQuery(QQuery query)
  {
    // The QQuery is forwarded unchanged, and the cast fails unless the array's runtime type is
    // IDActivityType[] or an array of a subtype.
    return (IDActivityType[]) query(query);
  }

  public void delete(IDActivityType record)
  {
    deleteRecord(record);
  }

  public void update(IDActivityType record)
  {
    updateRecord(record);
  }

  public void insert(IDActivityType record)
  {
    insertRecord(record);
  }
}
