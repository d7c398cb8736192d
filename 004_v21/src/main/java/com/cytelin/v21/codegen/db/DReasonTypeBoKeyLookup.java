package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDReasonType;
import com.cytelin.v21.iface.IDReasonTypeBoKeyLookup;

/**
 * The "DReasonTypeBoKeyLookup" service: reason type rows of the corporate database (see CdbLookup).
 */
public class DReasonTypeBoKeyLookup extends CdbLookup implements IDReasonTypeBoKeyLookup
{
  public DReasonTypeBoKeyLookup()
  {
    super(IDReasonType.class);
  }

  public IDReasonType[] fetchByType(String type)
  {
    return (IDReasonType[]) by("type", type);
  }
}
