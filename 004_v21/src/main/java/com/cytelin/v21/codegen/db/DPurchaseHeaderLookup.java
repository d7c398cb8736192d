/*
 * Typed CdbLookup facade for purchase order header rows, offering a blank record, query fetch,
 * delete, update and insert. Each method hands its argument straight to the inherited operation
 * and casts any result to IDPurchaseHeader.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPurchaseHeader;
import com.cytelin.v21.iface.IDPurchaseHeaderLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DPurchaseHeaderLookup" service: purchase order header rows of the corporate database (see CdbLookup).
 */
public class DPurchaseHeaderLookup extends CdbLookup implements IDPurchaseHeaderLookup
{
  public DPurchaseHeaderLookup()
  {
    super(IDPurchaseHeader.class);
  }

  public IDPurchaseHeader fetchEmpty()
  {
    return (IDPurchaseHeader) empty();
  }

  public IDPurchaseHeader[] fetchQuery(QQuery query)
  {
    // Succeeds only when the inherited query returns an IDPurchaseHeader[] or subtype array. Any
    // other array type throws ClassCastException.
    return (IDPurchaseHeader[]) query(query);
  }

  public void delete(IDPurchaseHeader record)
  {
    deleteRecord(record);
  }

  public void update(IDPurchaseHeader record)
  {
    updateRecord(record);
  }

  public void insert(IDPurchaseHeader record)
  {
    insertRecord(record);
  }
}
