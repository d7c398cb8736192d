/*
 * Serves loyalty params rows through CdbLookup: a blank record and query results on the read side,
 * and delete, update and insert on the write side, each a single delegation.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDLoyaltyParams;
import com.cytelin.v21.iface.IDLoyaltyParamsLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DLoyaltyParamsLookup" service: loyalty params rows of the corporate database (see CdbLookup).
 */
public class DLoyaltyParamsLookup extends CdbLookup implements IDLoyaltyParamsLookup
{
  public DLoyaltyParamsLookup()
  {
    // The class literal given here is the only place this lookup names its row type to CdbLookup.
    super(IDLoyaltyParams.class);
  }

  public IDLoyaltyParams fetchEmpty()
  {
    return (IDLoyaltyParams) empty();
  }

  public IDLoyaltyParams[] fetchQuery(QQuery query)
  {
    // The caller's QQuery is the only thing deciding which params rows come back; a result array
    // of any other runtime type makes this cast throw.
    return (IDLoyaltyParams[]) query(query);
  }

  public void delete(IDLoyaltyParams record)
  {
    deleteRecord(record);
  }

  public void update(IDLoyaltyParams record)
  {
    updateRecord(record);
  }

  public void insert(IDLoyaltyParams record)
  {
    insertRecord(record);
  }
}
