package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitBoKeyLookup;

/**
 * The "DOrgUnitBoKeyLookup" service: org unit rows of the corporate database (see CdbLookup).
 */
public class DOrgUnitBoKeyLookup extends CdbLookup implements IDOrgUnitBoKeyLookup
{
  public DOrgUnitBoKeyLookup()
  {
    super(IDOrgUnit.class);
  }

  public IDOrgUnit[] fetchByCode(String code)
  {
    return (IDOrgUnit[]) by("code", code);
  }
}
