package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductBoKeyLookup;

/**
 * The "DProductBoKeyLookup" service: product rows of the corporate database (see CdbLookup).
 */
public class DProductBoKeyLookup extends CdbLookup implements IDProductBoKeyLookup
{
  public DProductBoKeyLookup()
  {
    super(IDProduct.class);
  }

  public IDProduct[] fetchBySku(String sku)
  {
    return (IDProduct[]) by("sku", sku);
  }
}
