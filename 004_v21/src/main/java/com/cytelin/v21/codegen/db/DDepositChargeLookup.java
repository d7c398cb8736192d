/*
 * Serves deposit charge rows through CdbLookup: reads return casts of the helper results, and
 * writes hand the record unchanged to deleteRecord, insertRecord or updateRecord.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDDepositCharge;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DDepositChargeLookup" service: deposit charge rows of the corporate database (see CdbLookup).
 */
public class DDepositChargeLookup extends CdbLookup implements IDDepositChargeLookup
{
  public DDepositChargeLookup()
  {
    super(IDDepositCharge.class);
  }

  public void delete(IDDepositCharge record)
  {
    deleteRecord(record);
  }

  public IDDepositCharge fetchEmpty()
  {
    // The cast fails with ClassCastException for any other type returned by empty(), while null
    // passes through unchanged.
    return (IDDepositCharge) empty();
  }

  public void insert(IDDepositCharge record)
  {
    insertRecord(record);
  }

  public void update(IDDepositCharge record)
  {
    updateRecord(record);
  }

  public IDDepositCharge[] fetchQuery(QQuery query)
  {
    return (IDDepositCharge[]) query(query);
  }
}
