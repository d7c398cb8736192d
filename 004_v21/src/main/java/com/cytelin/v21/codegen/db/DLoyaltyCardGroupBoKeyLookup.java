package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDLoyaltyCardGroup;
import com.cytelin.v21.iface.IDLoyaltyCardGroupBoKeyLookup;

/**
 * The "DLoyaltyCardGroupBoKeyLookup" service: loyalty card group rows of the corporate database (see CdbLookup).
 */
public class DLoyaltyCardGroupBoKeyLookup extends CdbLookup implements IDLoyaltyCardGroupBoKeyLookup
{
  public DLoyaltyCardGroupBoKeyLookup()
  {
    super(IDLoyaltyCardGroup.class);
  }

  public IDLoyaltyCardGroup[] fetchByPrefix(String prefix)
  {
    return (IDLoyaltyCardGroup[]) by("prefix", prefix);
  }
}
