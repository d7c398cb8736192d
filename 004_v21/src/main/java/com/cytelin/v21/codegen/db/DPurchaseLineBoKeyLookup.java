package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPurchaseLine;
import com.cytelin.v21.iface.IDPurchaseLineBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DPurchaseLineBoKeyLookup" service: purchase order line rows of the corporate database (see CdbLookup).
 */
public class DPurchaseLineBoKeyLookup extends CdbLookup implements IDPurchaseLineBoKeyLookup
{
  public DPurchaseLineBoKeyLookup()
  {
    super(IDPurchaseLine.class);
  }

  public IDPurchaseLine[] fetchByPoHeaderId(BigDecimal poHeaderId)
  {
    return (IDPurchaseLine[]) by("poHeaderId", poHeaderId);
  }
}
