/*
 * Typed access to loyalty scheme rows over CdbLookup: a blank-record fetch, a query fetch, and
 * delete, update and insert of a given record, each a one-line forward.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDLoyaltyScheme;
import com.cytelin.v21.iface.IDLoyaltySchemeLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DLoyaltySchemeLookup" service: loyalty scheme rows of the corporate database (see CdbLookup).
 */
public class DLoyaltySchemeLookup extends CdbLookup implements IDLoyaltySchemeLookup
{
  public DLoyaltySchemeLookup()
  {
    super(IDLoyaltyScheme.class);
  }

  public IDLoyaltyScheme fetchEmpty()
  {
    // A wrong type from empty() throws ClassCastException at this cast; null is returned as null.
    return (IDLoyaltyScheme) empty();
  }

  public IDLoyaltyScheme[] fetchQuery(QQuery query)
  {
    // Succeeds only when the returned array's runtime type is IDLoyaltyScheme[] or narrower;
    // matching elements alone are not enough.
    return (IDLoyaltyScheme[]) query(query);
  }

  public void delete(IDLoyaltyScheme record)
  {
    deleteRecord(record);
  }

  public void update(IDLoyaltyScheme record)
  {
    updateRecord(record);
  }

  public void insert(IDLoyaltyScheme record)
  {
    insertRecord(record);
  }
}
