package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDAppUserRoleLink;
import com.cytelin.v21.iface.IDAppUserRoleLinkBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DAppUserRoleLinkBoKeyLookup" service: user role link rows of the corporate database by their
 * role (see CdbLookup).
 */
public class DAppUserRoleLinkBoKeyLookup extends CdbLookup implements IDAppUserRoleLinkBoKeyLookup
{
  public DAppUserRoleLinkBoKeyLookup()
  {
    super(IDAppUserRoleLink.class);
  }

  public IDAppUserRoleLink[] fetchByRole(BigDecimal role)
  {
    return (IDAppUserRoleLink[]) by("role", role);
  }
}
