package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDAppUser;
import com.cytelin.v21.iface.IDAppUserBoKeyLookup;

/**
 * The "DAppUserBoKeyLookup" service: application user rows of the corporate database (see CdbLookup).
 */
public class DAppUserBoKeyLookup extends CdbLookup implements IDAppUserBoKeyLookup
{
  public DAppUserBoKeyLookup()
  {
    super(IDAppUser.class);
  }

  public IDAppUser[] fetchByLoginName(String loginName)
  {
    return (IDAppUser[]) by("loginName", loginName);
  }
}
