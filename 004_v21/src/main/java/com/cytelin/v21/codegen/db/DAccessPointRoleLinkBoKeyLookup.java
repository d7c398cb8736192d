package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDAccessPointRoleLink;
import com.cytelin.v21.iface.IDAccessPointRoleLinkBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DAccessPointRoleLinkBoKeyLookup" service: access point role link rows of the corporate database (see CdbLookup).
 */
public class DAccessPointRoleLinkBoKeyLookup extends CdbLookup implements IDAccessPointRoleLinkBoKeyLookup
{
  public DAccessPointRoleLinkBoKeyLookup()
  {
    super(IDAccessPointRoleLink.class);
  }

  public IDAccessPointRoleLink[] fetchByRole(BigDecimal role)
  {
    return (IDAccessPointRoleLink[]) by("role", role);
  }
}
