package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDOutlet;
import com.cytelin.v21.iface.IDOutletBoKeyLookup;

/**
 * The "DOutletBoKeyLookup" service: outlet rows of the corporate database by their business keys (see CdbLookup).
 */
public class DOutletBoKeyLookup extends CdbLookup implements IDOutletBoKeyLookup
{
  public DOutletBoKeyLookup()
  {
    super(IDOutlet.class);
  }
}
