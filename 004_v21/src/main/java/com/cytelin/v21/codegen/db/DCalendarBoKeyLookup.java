package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCalendar;
import com.cytelin.v21.iface.IDCalendarBoKeyLookup;

/**
 * The "DCalendarBoKeyLookup" service: calendar rows of the corporate database (see CdbLookup).
 */
public class DCalendarBoKeyLookup extends CdbLookup implements IDCalendarBoKeyLookup
{
  public DCalendarBoKeyLookup()
  {
    super(IDCalendar.class);
  }
}
