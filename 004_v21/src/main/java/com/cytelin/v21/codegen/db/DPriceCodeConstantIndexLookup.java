package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPriceCode;
import com.cytelin.v21.iface.IDPriceCodeConstantIndexLookup;

/**
 * The "DPriceCodeConstantIndexLookup" service: price code rows of the corporate database (see CdbLookup).
 */
public class DPriceCodeConstantIndexLookup extends CdbLookup implements IDPriceCodeConstantIndexLookup
{
  public DPriceCodeConstantIndexLookup()
  {
    super(IDPriceCode.class);
  }

  public IDPriceCode[] fetchByConstant(int constant)
  {
    return (IDPriceCode[]) by("constant", constant);
  }
}
