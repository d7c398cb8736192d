package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSelMedia;
import com.cytelin.v21.iface.IDSelMediaBoKeyLookup;

/**
 * The "DSelMediaBoKeyLookup" service: sel media rows of the corporate database (see CdbLookup).
 */
public class DSelMediaBoKeyLookup extends CdbLookup implements IDSelMediaBoKeyLookup
{
  public DSelMediaBoKeyLookup()
  {
    super(IDSelMedia.class);
  }

  public IDSelMedia[] fetchByName(String name)
  {
    return (IDSelMedia[]) by("name", name);
  }
}
