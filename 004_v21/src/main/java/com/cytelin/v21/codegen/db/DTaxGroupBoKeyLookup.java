package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDTaxGroup;
import com.cytelin.v21.iface.IDTaxGroupBoKeyLookup;

/**
 * The "DTaxGroupBoKeyLookup" service: tax group rows of the corporate database by their business keys (see CdbLookup).
 */
public class DTaxGroupBoKeyLookup extends CdbLookup implements IDTaxGroupBoKeyLookup
{
  public DTaxGroupBoKeyLookup()
  {
    super(IDTaxGroup.class);
  }

  public IDTaxGroup[] fetchByCode(String code)
  {
    return (IDTaxGroup[]) by("code", code);
  }
}
