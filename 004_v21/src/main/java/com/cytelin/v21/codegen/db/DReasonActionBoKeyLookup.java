package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDReasonAction;
import com.cytelin.v21.iface.IDReasonActionBoKeyLookup;

/**
 * The "DReasonActionBoKeyLookup" service: reason action rows of the corporate database (see CdbLookup).
 */
public class DReasonActionBoKeyLookup extends CdbLookup implements IDReasonActionBoKeyLookup
{
  public DReasonActionBoKeyLookup()
  {
    super(IDReasonAction.class);
  }
}
