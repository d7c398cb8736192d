package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDMenuFunction;
import com.cytelin.v21.iface.IDMenuFunctionBoKeyLookup;

/**
 * The "DMenuFunctionBoKeyLookup" service: menu function rows of the corporate database (see CdbLookup).
 */
public class DMenuFunctionBoKeyLookup extends CdbLookup implements IDMenuFunctionBoKeyLookup
{
  public DMenuFunctionBoKeyLookup()
  {
    super(IDMenuFunction.class);
  }

  public IDMenuFunction[] fetchByName(String name)
  {
    return (IDMenuFunction[]) by("name", name);
  }
}
