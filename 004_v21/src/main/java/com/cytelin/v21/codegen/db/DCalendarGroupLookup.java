package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCalendarGroup;
import com.cytelin.v21.iface.IDCalendarGroupLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DCalendarGroupLookup" service: calendar group rows of the corporate database (see CdbLookup).
 */
public class DCalendarGroupLookup extends CdbLookup implements IDCalendarGroupLookup
{
  public DCalendarGroupLookup()
  {
    super(IDCalendarGroup.class);
  }

  public IDCalendarGroup[] fetchQuery(QQuery query)
  {
    return (IDCalendarGroup[]) query(query);
  }
}
