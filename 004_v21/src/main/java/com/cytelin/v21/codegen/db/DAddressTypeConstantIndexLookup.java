package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDAddressType;
import com.cytelin.v21.iface.IDAddressTypeConstantIndexLookup;

/**
 * The "DAddressTypeConstantIndexLookup" service: address type rows of the corporate database (see CdbLookup).
 */
public class DAddressTypeConstantIndexLookup extends CdbLookup implements IDAddressTypeConstantIndexLookup
{
  public DAddressTypeConstantIndexLookup()
  {
    super(IDAddressType.class);
  }

  public IDAddressType[] fetchByConstant(int constant)
  {
    return (IDAddressType[]) by("constant", constant);
  }
}
