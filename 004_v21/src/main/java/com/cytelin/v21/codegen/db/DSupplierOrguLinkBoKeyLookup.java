package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSupplierOrguLink;
import com.cytelin.v21.iface.IDSupplierOrguLinkBoKeyLookup;

/**
 * The "DSupplierOrguLinkBoKeyLookup" service: supplier orgu link rows of the corporate database by their business keys (see CdbLookup).
 */
public class DSupplierOrguLinkBoKeyLookup extends CdbLookup implements IDSupplierOrguLinkBoKeyLookup
{
  public DSupplierOrguLinkBoKeyLookup()
  {
    super(IDSupplierOrguLink.class);
  }
}
