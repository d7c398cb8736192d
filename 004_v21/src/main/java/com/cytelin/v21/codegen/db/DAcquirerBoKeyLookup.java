package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDAcquirer;
import com.cytelin.v21.iface.IDAcquirerBoKeyLookup;

/**
 * The "DAcquirerBoKeyLookup" service: acquirer rows of the corporate database by their business keys (see CdbLookup).
 */
public class DAcquirerBoKeyLookup extends CdbLookup implements IDAcquirerBoKeyLookup
{
  public DAcquirerBoKeyLookup()
  {
    super(IDAcquirer.class);
  }

  public IDAcquirer[] fetchByName(String name)
  {
    return (IDAcquirer[]) by("name", name);
  }
}
