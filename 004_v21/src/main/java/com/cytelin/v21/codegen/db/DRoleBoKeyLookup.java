package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDRole;
import com.cytelin.v21.iface.IDRoleBoKeyLookup;

/**
 * The "DRoleBoKeyLookup" service: role rows of the corporate database (see CdbLookup).
 */
public class DRoleBoKeyLookup extends CdbLookup implements IDRoleBoKeyLookup
{
  public DRoleBoKeyLookup()
  {
    super(IDRole.class);
  }

  public IDRole[] fetchByCode(String code)
  {
    return (IDRole[]) by("code", code);
  }
}
