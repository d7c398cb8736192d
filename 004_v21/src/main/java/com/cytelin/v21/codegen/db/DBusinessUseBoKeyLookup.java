package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDBusinessUse;
import com.cytelin.v21.iface.IDBusinessUseBoKeyLookup;

/**
 * The "DBusinessUseBoKeyLookup" service: business use rows of the corporate database (see CdbLookup).
 */
public class DBusinessUseBoKeyLookup extends CdbLookup implements IDBusinessUseBoKeyLookup
{
  public DBusinessUseBoKeyLookup()
  {
    super(IDBusinessUse.class);
  }

  public IDBusinessUse[] fetchByName(String name)
  {
    return (IDBusinessUse[]) by("name", name);
  }
}
