package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSubReason;
import com.cytelin.v21.iface.IDSubReasonBoKeyLookup;

/**
 * The "DSubReasonBoKeyLookup" service: sub-reason rows of the corporate database (see CdbLookup).
 */
public class DSubReasonBoKeyLookup extends CdbLookup implements IDSubReasonBoKeyLookup
{
  public DSubReasonBoKeyLookup()
  {
    super(IDSubReason.class);
  }
}
