package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPurchaseSubType;
import com.cytelin.v21.iface.IDPurchaseSubTypeBoKeyLookup;

/**
 * The "DPurchaseSubTypeBoKeyLookup" service: purchase order sub-type rows of the corporate database (see CdbLookup).
 */
public class DPurchaseSubTypeBoKeyLookup extends CdbLookup implements IDPurchaseSubTypeBoKeyLookup
{
  public DPurchaseSubTypeBoKeyLookup()
  {
    super(IDPurchaseSubType.class);
  }

  public IDPurchaseSubType[] fetchByType(String type)
  {
    return (IDPurchaseSubType[]) by("type", type);
  }
}
