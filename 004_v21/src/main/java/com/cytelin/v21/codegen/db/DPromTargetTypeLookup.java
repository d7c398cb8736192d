package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPromTargetType;
import com.cytelin.v21.iface.IDPromTargetTypeLookup;

/**
 * The "DPromTargetTypeLookup" service: prom target type rows of the corporate database (see CdbLookup).
 */
public class DPromTargetTypeLookup extends CdbLookup implements IDPromTargetTypeLookup
{
  public DPromTargetTypeLookup()
  {
    super(IDPromTargetType.class);
  }
}
