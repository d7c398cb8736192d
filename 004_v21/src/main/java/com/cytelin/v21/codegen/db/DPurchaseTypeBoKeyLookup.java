package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPurchaseType;
import com.cytelin.v21.iface.IDPurchaseTypeBoKeyLookup;

/**
 * The "DPurchaseTypeBoKeyLookup" service: purchase order type rows of the corporate database (see CdbLookup).
 */
public class DPurchaseTypeBoKeyLookup extends CdbLookup implements IDPurchaseTypeBoKeyLookup
{
  public DPurchaseTypeBoKeyLookup()
  {
    super(IDPurchaseType.class);
  }

  public IDPurchaseType[] fetchByCode(String code)
  {
    return (IDPurchaseType[]) by("code", code);
  }
}
