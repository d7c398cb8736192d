package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDAccessPoint;
import com.cytelin.v21.iface.IDAccessPointBoKeyLookup;

/**
 * The "DAccessPointBoKeyLookup" service: access point rows of the corporate database (see CdbLookup).
 */
public class DAccessPointBoKeyLookup extends CdbLookup implements IDAccessPointBoKeyLookup
{
  public DAccessPointBoKeyLookup()
  {
    super(IDAccessPoint.class);
  }

  public IDAccessPoint[] fetchByToken(String token)
  {
    return (IDAccessPoint[]) by("token", token);
  }
}
