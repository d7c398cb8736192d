package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSupplier;
import com.cytelin.v21.iface.IDSupplierBoKeyLookup;

/**
 * The "DSupplierBoKeyLookup" service: supplier rows of the corporate database (see CdbLookup).
 */
public class DSupplierBoKeyLookup extends CdbLookup implements IDSupplierBoKeyLookup
{
  public DSupplierBoKeyLookup()
  {
    super(IDSupplier.class);
  }

  public IDSupplier[] fetchByCode(String code)
  {
    return (IDSupplier[]) by("code", code);
  }
}
