package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPurchaseAdviceHeader;
import com.cytelin.v21.iface.IDPurchaseAdviceHeaderBoKeyLookup;

/**
 * The "DPurchaseAdviceHeaderBoKeyLookup" service: purchase advice header rows of the corporate database (see CdbLookup).
 */
public class DPurchaseAdviceHeaderBoKeyLookup extends CdbLookup implements IDPurchaseAdviceHeaderBoKeyLookup
{
  public DPurchaseAdviceHeaderBoKeyLookup()
  {
    super(IDPurchaseAdviceHeader.class);
  }

  public IDPurchaseAdviceHeader[] fetchByAdviceNumber(String adviceNumber)
  {
    return (IDPurchaseAdviceHeader[]) by("adviceNumber", adviceNumber);
  }
}
