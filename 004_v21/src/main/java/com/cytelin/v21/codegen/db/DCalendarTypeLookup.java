package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCalendarType;
import com.cytelin.v21.iface.IDCalendarTypeLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DCalendarTypeLookup" service: calendar type rows of the corporate database (see CdbLookup).
 */
public class DCalendarTypeLookup extends CdbLookup implements IDCalendarTypeLookup
{
  public DCalendarTypeLookup()
  {
    super(IDCalendarType.class);
  }

  public IDCalendarType[] fetchQuery(QQuery query)
  {
    return (IDCalendarType[]) query(query);
  }
}
