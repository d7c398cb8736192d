package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPurchaseAdviceLine;
import com.cytelin.v21.iface.IDPurchaseAdviceLineBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DPurchaseAdviceLineBoKeyLookup" service: purchase advice line rows of the corporate database (see CdbLookup).
 */
public class DPurchaseAdviceLineBoKeyLookup extends CdbLookup implements IDPurchaseAdviceLineBoKeyLookup
{
  public DPurchaseAdviceLineBoKeyLookup()
  {
    super(IDPurchaseAdviceLine.class);
  }

  public IDPurchaseAdviceLine[] fetchByPurchaseAdviceHeaderId(BigDecimal purchaseAdviceHeaderId)
  {
    return (IDPurchaseAdviceLine[]) by("purchaseAdviceHeaderId", purchaseAdviceHeaderId);
  }
}
