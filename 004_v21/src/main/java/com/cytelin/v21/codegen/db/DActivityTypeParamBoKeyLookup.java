package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDActivityTypeParam;
import com.cytelin.v21.iface.IDActivityTypeParamBoKeyLookup;

/**
 * The "DActivityTypeParamBoKeyLookup" service: activity type param rows of the corporate database (see CdbLookup).
 */
public class DActivityTypeParamBoKeyLookup extends CdbLookup implements IDActivityTypeParamBoKeyLookup
{
  public DActivityTypeParamBoKeyLookup()
  {
    super(IDActivityTypeParam.class);
  }

  public IDActivityTypeParam[] fetchByName(String name)
  {
    return (IDActivityTypeParam[]) by("name", name);
  }
}
