package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCardRange;
import com.cytelin.v21.iface.IDCardRangeBoKeyLookup;

/**
 * The "DCardRangeBoKeyLookup" service: card range rows of the corporate database by their business keys (see CdbLookup).
 */
public class DCardRangeBoKeyLookup extends CdbLookup implements IDCardRangeBoKeyLookup
{
  public DCardRangeBoKeyLookup()
  {
    super(IDCardRange.class);
  }
}
