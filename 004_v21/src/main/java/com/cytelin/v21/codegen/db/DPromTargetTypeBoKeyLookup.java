package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPromTargetType;
import com.cytelin.v21.iface.IDPromTargetTypeBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DPromTargetTypeBoKeyLookup" service: prom target type rows of the corporate database (see CdbLookup).
 */
public class DPromTargetTypeBoKeyLookup extends CdbLookup implements IDPromTargetTypeBoKeyLookup
{
  public DPromTargetTypeBoKeyLookup()
  {
    super(IDPromTargetType.class);
  }

  public IDPromTargetType[] fetchByConstant(BigDecimal constant)
  {
    return (IDPromTargetType[]) by("constant", constant);
  }
}
