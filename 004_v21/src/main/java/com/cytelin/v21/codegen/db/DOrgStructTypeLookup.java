package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDOrgStructType;
import com.cytelin.v21.iface.IDOrgStructTypeLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DOrgStructTypeLookup" service: org struct type rows of the corporate database (see CdbLookup).
 */
public class DOrgStructTypeLookup extends CdbLookup implements IDOrgStructTypeLookup
{
  public DOrgStructTypeLookup()
  {
    super(IDOrgStructType.class);
  }

  public IDOrgStructType[] fetchQuery(QQuery query)
  {
    return (IDOrgStructType[]) query(query);
  }
}
