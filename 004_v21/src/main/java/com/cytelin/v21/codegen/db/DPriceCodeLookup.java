package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPriceCode;
import com.cytelin.v21.iface.IDPriceCodeLookup;
import java.math.BigDecimal;

/**
 * The "DPriceCodeLookup" service: price code rows of the corporate database (see CdbLookup).
 */
public class DPriceCodeLookup extends CdbLookup implements IDPriceCodeLookup
{
  public DPriceCodeLookup()
  {
    super(IDPriceCode.class);
  }

  public IDPriceCode fetchEqual(BigDecimal id)
  {
    return (IDPriceCode) equal(id);
  }

  public IDPriceCode[] fetchById(BigDecimal id)
  {
    return (IDPriceCode[]) by("id", id);
  }
}
