package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSellingCode;
import com.cytelin.v21.iface.IDSellingCodeProductLookup;
import java.math.BigDecimal;

/**
 * The "DSellingCodeProductLookup" service: selling code rows of the corporate database (see CdbLookup).
 */
public class DSellingCodeProductLookup extends CdbLookup implements IDSellingCodeProductLookup
{
  public DSellingCodeProductLookup()
  {
    super(IDSellingCode.class);
  }

  public IDSellingCode[] fetchByProdId(BigDecimal prodId)
  {
    return (IDSellingCode[]) by("prodId", prodId);
  }
}
