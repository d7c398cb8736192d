package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDReason;
import com.cytelin.v21.iface.IDReasonBoKeyLookup;

/**
 * The "DReasonBoKeyLookup" service: reason rows of the corporate database (see CdbLookup).
 */
public class DReasonBoKeyLookup extends CdbLookup implements IDReasonBoKeyLookup
{
  public DReasonBoKeyLookup()
  {
    super(IDReason.class);
  }
}
