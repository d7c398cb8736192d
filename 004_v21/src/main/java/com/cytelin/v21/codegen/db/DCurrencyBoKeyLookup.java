package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCurrency;
import com.cytelin.v21.iface.IDCurrencyBoKeyLookup;

/**
 * The "DCurrencyBoKeyLookup" service: currency rows of the corporate database (see CdbLookup).
 */
public class DCurrencyBoKeyLookup extends CdbLookup implements IDCurrencyBoKeyLookup
{
  public DCurrencyBoKeyLookup()
  {
    super(IDCurrency.class);
  }

  public IDCurrency[] fetchByCode(String code)
  {
    return (IDCurrency[]) by("code", code);
  }
}
