/*
 * Typed address access over CdbLookup, registered with IDAddress.class; each of the five methods
 * forwards to one inherited helper.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDAddress;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DAddressLookup" service: address rows of the corporate database (see CdbLookup).
 */
public class DAddressLookup extends CdbLookup implements IDAddressLookup
{
  public DAddressLookup()
  {
    super(IDAddress.class);
  }

  public IDAddress fetchEmpty()
  {
    return (IDAddress) empty();
  }

  public IDAddress[] fetchQuery(QQuery query)
  {
    // Casting the query result to IDAddress[] needs the array's runtime type to match, so an
    // Object[] would throw ClassCastException.
    return (IDAddress[]) query(query);
  }

  public void delete(IDAddress record)
  {
    deleteRecord(record);
  }

  public void update(IDAddress record)
  {
    updateRecord(record);
  }

  public void insert(IDAddress record)
  {
    insertRecord(record);
  }
}
