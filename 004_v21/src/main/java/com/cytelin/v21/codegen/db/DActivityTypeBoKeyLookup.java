package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDActivityType;
import com.cytelin.v21.iface.IDActivityTypeBoKeyLookup;

/**
 * The "DActivityTypeBoKeyLookup" service: activity type rows of the corporate database (see CdbLookup).
 */
public class DActivityTypeBoKeyLookup extends CdbLookup implements IDActivityTypeBoKeyLookup
{
  public DActivityTypeBoKeyLookup()
  {
    super(IDActivityType.class);
  }
}
