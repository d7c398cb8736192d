package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDActivity;
import com.cytelin.v21.iface.IDActivityBoKeyLookup;

/**
 * The "DActivityBoKeyLookup" service: activity rows of the corporate database (see CdbLookup).
 */
public class DActivityBoKeyLookup extends CdbLookup implements IDActivityBoKeyLookup
{
  public DActivityBoKeyLookup()
  {
    super(IDActivity.class);
  }
}
