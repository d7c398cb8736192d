package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDKeyGroup;
import com.cytelin.v21.iface.IDKeyGroupBoKeyLookup;

/**
 * The "DKeyGroupBoKeyLookup" service: key group rows of the corporate database by their business keys (see CdbLookup).
 */
public class DKeyGroupBoKeyLookup extends CdbLookup implements IDKeyGroupBoKeyLookup
{
  public DKeyGroupBoKeyLookup()
  {
    super(IDKeyGroup.class);
  }

  public IDKeyGroup[] fetchByCode(String code)
  {
    return (IDKeyGroup[]) by("code", code);
  }
}
