package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeConstantIndexLookup;

/**
 * The "DOrganisationalUnitTypeConstantIndexLookup" service: organisational unit type rows of the
 * corporate database by their constant (see CdbLookup).
 */
public class DOrganisationalUnitTypeConstantIndexLookup extends CdbLookup implements IDOrganisationalUnitTypeConstantIndexLookup
{
  public DOrganisationalUnitTypeConstantIndexLookup()
  {
    super(IDOrganisationalUnitType.class);
  }

  public IDOrganisationalUnitType[] fetchByConstant(int constant)
  {
    return (IDOrganisationalUnitType[]) by("constant", constant);
  }
}
