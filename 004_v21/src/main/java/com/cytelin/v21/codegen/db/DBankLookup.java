/*
 * Typed bank access over CdbLookup, registered with IDBank.class; each of the five methods
 * forwards to one inherited helper.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDBank;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DBankLookup" service: bank rows of the corporate database (see CdbLookup).
 */
public class DBankLookup extends CdbLookup implements IDBankLookup
{
  public DBankLookup()
  {
    super(IDBank.class);
  }

  public IDBank fetchEmpty()
  {
    // A null from empty() passes the cast, and any other value that is not an IDBank throws
    // ClassCastException.
    return (IDBank) empty();
  }

  public IDBank[] fetchQuery(QQuery query)
  {
    return (IDBank[]) query(query);
  }

  public void delete(IDBank record)
  {
    deleteRecord(record);
  }

  public void update(IDBank record)
  {
    updateRecord(record);
  }

  public void insert(IDBank record)
  {
    insertRecord(record);
  }
}
