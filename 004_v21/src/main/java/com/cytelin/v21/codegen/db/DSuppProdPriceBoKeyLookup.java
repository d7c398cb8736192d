package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSuppProdPrice;
import com.cytelin.v21.iface.IDSuppProdPriceBoKeyLookup;

/**
 * The "DSuppProdPriceBoKeyLookup" service: supp prod price rows of the corporate database by their business keys (see CdbLookup).
 */
public class DSuppProdPriceBoKeyLookup extends CdbLookup implements IDSuppProdPriceBoKeyLookup
{
  public DSuppProdPriceBoKeyLookup()
  {
    super(IDSuppProdPrice.class);
  }
}
