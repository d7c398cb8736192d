package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeBoKeyLookup;

/**
 * The "DOrganisationalUnitTypeBoKeyLookup" service: organisational unit type rows of the corporate database (see CdbLookup).
 */
public class DOrganisationalUnitTypeBoKeyLookup extends CdbLookup implements IDOrganisationalUnitTypeBoKeyLookup
{
  public DOrganisationalUnitTypeBoKeyLookup()
  {
    super(IDOrganisationalUnitType.class);
  }

  public IDOrganisationalUnitType[] fetchByName(String name)
  {
    return (IDOrganisationalUnitType[]) by("name", name);
  }
}
