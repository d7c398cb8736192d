/*
 * Typed acquirer access: the constructor registers IDAcquirer.class with CdbLookup, and each
 * method forwards to one inherited helper.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDAcquirer;
import com.cytelin.v21.iface.IDAcquirerLookup;

/**
 * The "DAcquirerLookup" service: acquirer rows of the corporate database (see CdbLookup).
 */
public class DAcquirerLookup extends CdbLookup implements IDAcquirerLookup
{
  public DAcquirerLookup()
  {
    super(IDAcquirer.class);
  }

  public IDAcquirer fetchEmpty()
  {
    // A null result passes the cast, and any result that is not an IDAcquirer throws
    // ClassCastException here.
    return (IDAcquirer) empty();
  }

  public void delete(IDAcquirer record)
  {
    deleteRecord(record);
  }

  public void update(IDAcquirer record)
  {
    updateRecord(record);
  }

  public void insert(IDAcquirer record)
  {
    insertRecord(record);
  }
}
