package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPromDiscType;
import com.cytelin.v21.iface.IDPromDiscTypeLookup;

/**
 * The "DPromDiscTypeLookup" service: prom disc type rows of the corporate database (see CdbLookup).
 */
public class DPromDiscTypeLookup extends CdbLookup implements IDPromDiscTypeLookup
{
  public DPromDiscTypeLookup()
  {
    super(IDPromDiscType.class);
  }
}
