package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDAddressSubType;

/**
 * The "DAddressSubTypeLookup" service: address sub type rows of the corporate database (see CdbLookup).
 */
public class DAddressSubTypeLookup extends CdbLookup implements IDAddressSubTypeLookup
{
  public DAddressSubTypeLookup()
  {
    super(IDAddressSubType.class);
  }
}
