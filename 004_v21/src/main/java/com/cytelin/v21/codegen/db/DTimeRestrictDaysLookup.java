/*
 * Typed access to the weekday rows of time restrictions through inherited CdbLookup helpers.
 * Results are cast to IDTimeRestrictDays, and rows are read only by QQuery.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDTimeRestrictDays;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DTimeRestrictDaysLookup" service: time restriction week day rows of the corporate database (see CdbLookup).
 */
public class DTimeRestrictDaysLookup extends CdbLookup implements IDTimeRestrictDaysLookup
{
  public DTimeRestrictDaysLookup()
  {
    // Hands over the interface that every cast below expects.
    super(IDTimeRestrictDays.class);
  }

  public void delete(IDTimeRestrictDays record)
  {
    deleteRecord(record);
  }

  public IDTimeRestrictDays fetchEmpty()
  {
    return (IDTimeRestrictDays) empty();
  }

  public IDTimeRestrictDays[] fetchQuery(QQuery query)
  {
    // Throws ClassCastException unless the helper returned an IDTimeRestrictDays[].
    return (IDTimeRestrictDays[]) query(query);
  }

  public void insert(IDTimeRestrictDays record)
  {
    insertRecord(record);
  }

  public void update(IDTimeRestrictDays record)
  {
    updateRecord(record);
  }
}
