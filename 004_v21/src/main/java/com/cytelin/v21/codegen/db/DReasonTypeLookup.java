package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDReasonType;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DReasonTypeLookup" service: reason type rows of the corporate database (see CdbLookup).
 */
public class DReasonTypeLookup extends CdbLookup implements IDReasonTypeLookup
{
  public DReasonTypeLookup()
  {
    super(IDReasonType.class);
  }

  public IDReasonType[] fetchQuery(QQuery query)
  {
    return (IDReasonType[]) query(query);
  }

  public IDReasonType fetchEqual(BigDecimal id)
  {
    return (IDReasonType) equal(id);
  }
}
