package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProdSerialNumber;
import com.cytelin.v21.iface.IDProdSerialNumberBoKeyLookup;

/**
 * The "DProdSerialNumberBoKeyLookup" service: product serial number rows of the corporate database (see CdbLookup).
 */
public class DProdSerialNumberBoKeyLookup extends CdbLookup implements IDProdSerialNumberBoKeyLookup
{
  public DProdSerialNumberBoKeyLookup()
  {
    super(IDProdSerialNumber.class);
  }

  public IDProdSerialNumber[] fetchByCode(String code)
  {
    return (IDProdSerialNumber[]) by("code", code);
  }
}
