package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCurrency;
import com.cytelin.v21.iface.IDCurrencyLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DCurrencyLookup" service: currency (legal tender) rows of the corporate database (see CdbLookup).
 */
public class DCurrencyLookup extends CdbLookup implements IDCurrencyLookup
{
  public DCurrencyLookup()
  {
    super(IDCurrency.class);
  }

  public IDCurrency[] fetchQuery(QQuery query)
  {
    return (IDCurrency[]) query(query);
  }
}
