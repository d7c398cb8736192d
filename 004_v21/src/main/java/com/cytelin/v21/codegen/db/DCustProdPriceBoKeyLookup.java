package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCustProdPrice;
import com.cytelin.v21.iface.IDCustProdPriceBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DCustProdPriceBoKeyLookup" service: cust prod price rows of the corporate database (see CdbLookup).
 */
public class DCustProdPriceBoKeyLookup extends CdbLookup implements IDCustProdPriceBoKeyLookup
{
  public DCustProdPriceBoKeyLookup()
  {
    super(IDCustProdPrice.class);
  }

  public IDCustProdPrice[] fetchByProdId(BigDecimal prodId)
  {
    return (IDCustProdPrice[]) by("prodId", prodId);
  }
}
