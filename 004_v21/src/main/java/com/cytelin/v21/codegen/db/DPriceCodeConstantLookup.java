package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPriceCode;
import com.cytelin.v21.iface.IDPriceCodeConstantLookup;

/**
 * The "DPriceCodeConstantLookup" service: price code rows of the corporate database by their constant (see CdbLookup).
 */
public class DPriceCodeConstantLookup extends CdbLookup implements IDPriceCodeConstantLookup
{
  public DPriceCodeConstantLookup()
  {
    super(IDPriceCode.class);
  }

  public IDPriceCode[] fetchByConstant(int constant)
  {
    return (IDPriceCode[]) by("constant", constant);
  }
}
