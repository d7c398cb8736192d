/*
 * Typed currency rate access over CdbLookup, registered with IDCurrencyRate.class; each of the
 * five methods forwards to one inherited helper.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCurrencyRate;
import com.cytelin.v21.iface.IDCurrencyRateLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DCurrencyRateLookup" service: currency rate rows of the corporate database (see CdbLookup).
 */
public class DCurrencyRateLookup extends CdbLookup implements IDCurrencyRateLookup
{
  public DCurrencyRateLookup()
  {
    super(IDCurrencyRate.class);
  }

  public IDCurrencyRate fetchEmpty()
  {
    return (IDCurrencyRate) empty();
  }

  public IDCurrencyRate[] fetchQuery(QQuery query)
  {
    // The cast needs the returned array's runtime type to be IDCurrencyRate[] or an array of a
    // subtype, and a null passes through.
    return (IDCurrencyRate[]) query(query);
  }

  public void delete(IDCurrencyRate record)
  {
    deleteRecord(record);
  }

  public void update(IDCurrencyRate record)
  {
    updateRecord(record);
  }

  public void insert(IDCurrencyRate record)
  {
    insertRecord(record);
  }
}
