package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProdProperty;
import com.cytelin.v21.iface.IDProdPropertyBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DProdPropertyBoKeyLookup" service: prod property rows of the corporate database (see CdbLookup).
 */
public class DProdPropertyBoKeyLookup extends CdbLookup implements IDProdPropertyBoKeyLookup
{
  public DProdPropertyBoKeyLookup()
  {
    super(IDProdProperty.class);
  }

  public IDProdProperty[] fetchByProdId(BigDecimal prodId)
  {
    return (IDProdProperty[]) by("prodId", prodId);
  }
}
