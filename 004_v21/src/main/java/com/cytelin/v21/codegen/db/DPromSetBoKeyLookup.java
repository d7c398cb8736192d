package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPromSet;
import com.cytelin.v21.iface.IDPromSetBoKeyLookup;

/**
 * The "DPromSetBoKeyLookup" service: prom set rows of the corporate database (see CdbLookup).
 */
public class DPromSetBoKeyLookup extends CdbLookup implements IDPromSetBoKeyLookup
{
  public DPromSetBoKeyLookup()
  {
    super(IDPromSet.class);
  }
}
