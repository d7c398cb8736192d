/*
 * Typed access to purchase order line rows through the inherited CdbLookup calls, covering a blank
 * record, query fetch, delete, update and insert. Lines for one header are fetched by poHeaderId
 * in DPurchaseLineBoKeyLookup.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPurchaseLine;
import com.cytelin.v21.iface.IDPurchaseLineLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DPurchaseLineLookup" service: purchase order line rows of the corporate database (see CdbLookup).
 */
public class DPurchaseLineLookup extends CdbLookup implements IDPurchaseLineLookup
{
  public DPurchaseLineLookup()
  {
    super(IDPurchaseLine.class);
  }

  public IDPurchaseLine fetchEmpty()
  {
    return (IDPurchaseLine) empty();
  }

  public IDPurchaseLine[] fetchQuery(QQuery query)
  {
    // The cast relies on the array from the inherited query having IDPurchaseLine as its component
    // type.
    return (IDPurchaseLine[]) query(query);
  }

  public void delete(IDPurchaseLine record)
  {
    deleteRecord(record);
  }

  public void update(IDPurchaseLine record)
  {
    updateRecord(record);
  }

  public void insert(IDPurchaseLine record)
  {
    insertRecord(record);
  }
}
