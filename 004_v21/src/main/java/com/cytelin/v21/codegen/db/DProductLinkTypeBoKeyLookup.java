package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProductLinkType;
import com.cytelin.v21.iface.IDProductLinkTypeBoKeyLookup;

/**
 * The "DProductLinkTypeBoKeyLookup" service: product link types (PROD_TYPE rows) of the corporate database (see CdbLookup).
 */
public class DProductLinkTypeBoKeyLookup extends CdbLookup implements IDProductLinkTypeBoKeyLookup
{
  public DProductLinkTypeBoKeyLookup()
  {
    super(IDProductLinkType.class);
  }

  public IDProductLinkType[] fetchByConstant(int constant)
  {
    return (IDProductLinkType[]) by("constant", constant);
  }
}
