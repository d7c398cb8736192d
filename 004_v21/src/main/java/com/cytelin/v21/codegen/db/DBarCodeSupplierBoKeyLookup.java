package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDBarCodeSupplier;
import com.cytelin.v21.iface.IDBarCodeSupplierBoKeyLookup;

/**
 * The "DBarCodeSupplierBoKeyLookup" service: bar code supplier rows of the corporate database by their business keys (see CdbLookup).
 */
public class DBarCodeSupplierBoKeyLookup extends CdbLookup implements IDBarCodeSupplierBoKeyLookup
{
  public DBarCodeSupplierBoKeyLookup()
  {
    super(IDBarCodeSupplier.class);
  }
}
