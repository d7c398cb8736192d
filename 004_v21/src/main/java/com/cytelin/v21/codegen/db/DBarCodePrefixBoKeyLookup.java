package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDBarCodePrefix;
import com.cytelin.v21.iface.IDBarCodePrefixBoKeyLookup;

/**
 * The "DBarCodePrefixBoKeyLookup" service: bar code prefix rows of the corporate database by their business keys (see CdbLookup).
 */
public class DBarCodePrefixBoKeyLookup extends CdbLookup implements IDBarCodePrefixBoKeyLookup
{
  public DBarCodePrefixBoKeyLookup()
  {
    super(IDBarCodePrefix.class);
  }

  public IDBarCodePrefix[] fetchByPrefixCode(String prefixCode)
  {
    return (IDBarCodePrefix[]) by("prefixCode", prefixCode);
  }
}
