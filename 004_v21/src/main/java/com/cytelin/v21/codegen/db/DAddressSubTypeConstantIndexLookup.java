package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDAddressSubType;
import com.cytelin.v21.iface.IDAddressSubTypeConstantIndexLookup;

/**
 * The "DAddressSubTypeConstantIndexLookup" service: address sub type rows of the corporate database (see CdbLookup).
 */
public class DAddressSubTypeConstantIndexLookup extends CdbLookup implements IDAddressSubTypeConstantIndexLookup
{
  public DAddressSubTypeConstantIndexLookup()
  {
    super(IDAddressSubType.class);
  }

  public IDAddressSubType[] fetchByConstant(int constant)
  {
    return (IDAddressSubType[]) by("constant", constant);
  }
}
