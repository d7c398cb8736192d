package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSellingCode;
import com.cytelin.v21.iface.IDSellingCodeBoKeyLookup;

/**
 * The "DSellingCodeBoKeyLookup" service: selling code rows of the corporate database (see CdbLookup).
 */
public class DSellingCodeBoKeyLookup extends CdbLookup implements IDSellingCodeBoKeyLookup
{
  public DSellingCodeBoKeyLookup()
  {
    super(IDSellingCode.class);
  }

  public IDSellingCode[] fetchByCode(String code)
  {
    return (IDSellingCode[]) by("code", code);
  }
}
