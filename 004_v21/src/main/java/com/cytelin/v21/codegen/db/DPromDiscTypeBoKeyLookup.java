package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPromDiscType;
import com.cytelin.v21.iface.IDPromDiscTypeBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DPromDiscTypeBoKeyLookup" service: prom disc type rows of the corporate database (see CdbLookup).
 */
public class DPromDiscTypeBoKeyLookup extends CdbLookup implements IDPromDiscTypeBoKeyLookup
{
  public DPromDiscTypeBoKeyLookup()
  {
    super(IDPromDiscType.class);
  }

  public IDPromDiscType[] fetchByConstant(BigDecimal constant)
  {
    return (IDPromDiscType[]) by("constant", constant);
  }
}
