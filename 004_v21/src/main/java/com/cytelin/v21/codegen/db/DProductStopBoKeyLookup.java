package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProductStop;
import com.cytelin.v21.iface.IDProductStopBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DProductStopBoKeyLookup" service: product stop rows of the corporate database (see CdbLookup).
 */
public class DProductStopBoKeyLookup extends CdbLookup implements IDProductStopBoKeyLookup
{
  public DProductStopBoKeyLookup()
  {
    super(IDProductStop.class);
  }

  public IDProductStop[] fetchByProdId(BigDecimal prodId)
  {
    return (IDProductStop[]) by("prodId", prodId);
  }
}
