package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPriceBand;
import com.cytelin.v21.iface.IDPriceBandBoKeyLookup;

/**
 * The "DPriceBandBoKeyLookup" service: price band rows of the corporate database (see CdbLookup).
 */
public class DPriceBandBoKeyLookup extends CdbLookup implements IDPriceBandBoKeyLookup
{
  public DPriceBandBoKeyLookup()
  {
    super(IDPriceBand.class);
  }

  public IDPriceBand[] fetchByCode(String code)
  {
    return (IDPriceBand[]) by("code", code);
  }
}
