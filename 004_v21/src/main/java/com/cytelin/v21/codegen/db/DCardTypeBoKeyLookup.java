package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCardType;
import com.cytelin.v21.iface.IDCardTypeBoKeyLookup;

/**
 * The "DCardTypeBoKeyLookup" service: card type rows of the corporate database by their business keys (see CdbLookup).
 */
public class DCardTypeBoKeyLookup extends CdbLookup implements IDCardTypeBoKeyLookup
{
  public DCardTypeBoKeyLookup()
  {
    super(IDCardType.class);
  }

  public IDCardType[] fetchByConstant(int constant)
  {
    return (IDCardType[]) by("constant", constant);
  }
}
