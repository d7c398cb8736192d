/*
 * Typed access to loyalty card total rows: the blank-record and query fetches cast CdbLookup
 * results to the row interface, while delete, update and insert forward the given record
 * unchanged.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDLoyaltyCardTotal;
import com.cytelin.v21.iface.IDLoyaltyCardTotalLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DLoyaltyCardTotalLookup" service: loyalty card total rows of the corporate database (see CdbLookup).
 */
public class DLoyaltyCardTotalLookup extends CdbLookup implements IDLoyaltyCardTotalLookup
{
  public DLoyaltyCardTotalLookup()
  {
    super(IDLoyaltyCardTotal.class);
  }

  public IDLoyaltyCardTotal fetchEmpty()
  {
    return (IDLoyaltyCardTotal) empty();
  }

  public IDLoyaltyCardTotal[] fetchQuery(QQuery query)
  {
    // The array cast checks the array's runtime type, not its elements, so it passes only for an
    // array created as IDLoyaltyCardTotal[] or a subtype.
    return (IDLoyaltyCardTotal[]) query(query);
  }

  public void delete(IDLoyaltyCardTotal record)
  {
    deleteRecord(record);
  }

  public void update(IDLoyaltyCardTotal record)
  {
    // Returns nothing; any failure of the write can only come from updateRecord itself.
    updateRecord(record);
  }

  public void insert(IDLoyaltyCardTotal record)
  {
    insertRecord(record);
  }
}
