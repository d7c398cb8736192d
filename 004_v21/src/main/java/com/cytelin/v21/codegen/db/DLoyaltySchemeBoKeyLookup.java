package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDLoyaltyScheme;
import com.cytelin.v21.iface.IDLoyaltySchemeBoKeyLookup;

/**
 * The "DLoyaltySchemeBoKeyLookup" service: loyalty scheme rows of the corporate database by their business keys (see CdbLookup).
 */
public class DLoyaltySchemeBoKeyLookup extends CdbLookup implements IDLoyaltySchemeBoKeyLookup
{
  public DLoyaltySchemeBoKeyLookup()
  {
    super(IDLoyaltyScheme.class);
  }
}
