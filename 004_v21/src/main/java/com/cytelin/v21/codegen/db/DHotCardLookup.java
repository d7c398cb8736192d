/*
 * Typed access to hot card rows over CdbLookup: fetch a blank record or query results, and delete
 * or insert a given record.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDHotCard;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DHotCardLookup" service: hot card rows of the corporate database (see CdbLookup).
 */
public class DHotCardLookup extends CdbLookup implements IDHotCardLookup
{
  public DHotCardLookup()
  {
    super(IDHotCard.class);
  }

  public IDHotCard fetchEmpty()
  {
    return (IDHotCard) empty();
  }

  public IDHotCard[] fetchQuery(QQuery query)
  {
    // The IDHotCard[] cast throws ClassCastException unless the returned array was created with
    // that component type or a subtype.
    return (IDHotCard[]) query(query);
  }

  public void delete(IDHotCard record)
  {
    deleteRecord(record);
  }

  public void insert(IDHotCard record)
  {
    insertRecord(record);
  }
}
