package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDActivityParam;
import com.cytelin.v21.iface.IDActivityParamBoKeyLookup;

/**
 * The "DActivityParamBoKeyLookup" service: activity parameter rows of the corporate database (see CdbLookup).
 */
public class DActivityParamBoKeyLookup extends CdbLookup implements IDActivityParamBoKeyLookup
{
  public DActivityParamBoKeyLookup()
  {
    super(IDActivityParam.class);
  }
}
