package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDAddress;
import com.cytelin.v21.iface.IDAddressBoKeyLookup;

/**
 * The "DAddressBoKeyLookup" service: address rows of the corporate database by their business keys (see CdbLookup).
 */
public class DAddressBoKeyLookup extends CdbLookup implements IDAddressBoKeyLookup
{
  public DAddressBoKeyLookup()
  {
    super(IDAddress.class);
  }
}
