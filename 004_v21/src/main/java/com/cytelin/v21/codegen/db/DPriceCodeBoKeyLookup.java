package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPriceCode;
import com.cytelin.v21.iface.IDPriceCodeBoKeyLookup;

/**
 * The "DPriceCodeBoKeyLookup" service: price code rows of the corporate database by their business keys (see CdbLookup).
 */
public class DPriceCodeBoKeyLookup extends CdbLookup implements IDPriceCodeBoKeyLookup
{
  public DPriceCodeBoKeyLookup()
  {
    super(IDPriceCode.class);
  }

  public IDPriceCode[] fetchByCode(String code)
  {
    return (IDPriceCode[]) by("code", code);
  }
}
