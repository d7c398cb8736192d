package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDBankAccount;
import com.cytelin.v21.iface.IDBankAccountLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DBankAccountLookup" service: bank account rows of the corporate database (see CdbLookup).
 */
public class DBankAccountLookup extends CdbLookup implements IDBankAccountLookup
{
  public DBankAccountLookup()
  {
    super(IDBankAccount.class);
  }

  public IDBankAccount[] fetchQuery(QQuery query)
  {
    return (IDBankAccount[]) query(query);
  }
}
