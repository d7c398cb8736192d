package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPurchaseHeader;
import com.cytelin.v21.iface.IDPurchaseHeaderBoKeyLookup;

/**
 * The "DPurchaseHeaderBoKeyLookup" service: purchase order header rows of the corporate database (see CdbLookup).
 */
public class DPurchaseHeaderBoKeyLookup extends CdbLookup implements IDPurchaseHeaderBoKeyLookup
{
  public DPurchaseHeaderBoKeyLookup()
  {
    super(IDPurchaseHeader.class);
  }
}
