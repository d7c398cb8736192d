/*
 * Typed calendar access over CdbLookup, registered with IDCalendar.class; each of the five methods
 * forwards to one inherited helper with no checks of its own.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCalendar;
import com.cytelin.v21.iface.IDCalendarLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DCalendarLookup" service: calendar rows of the corporate database (see CdbLookup).
 */
public class DCalendarLookup extends CdbLookup implements IDCalendarLookup
{
  public DCalendarLookup()
  {
    super(IDCalendar.class);
  }

  public IDCalendar fetchEmpty()
  {
    return (IDCalendar) empty();
  }

  public IDCalendar[] fetchQuery(QQuery query)
  {
    // An array of the wrong runtime type makes this cast throw ClassCastException.
    return (IDCalendar[]) query(query);
  }

  public void delete(IDCalendar record)
  {
    deleteRecord(record);
  }

  public void update(IDCalendar record)
  {
    updateRecord(record);
  }

  public void insert(IDCalendar record)
  {
    insertRecord(record);
  }
}
