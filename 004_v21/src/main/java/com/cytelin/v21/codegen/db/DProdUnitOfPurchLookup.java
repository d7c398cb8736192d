/*
 * Wraps CdbLookup as a typed service for IDProdUnitOfPurch records. fetchEmpty, query, delete and
 * insert each forward to one inherited call, with fetched results cast to the record interface.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProdUnitOfPurch;
import com.cytelin.v21.iface.IDProdUnitOfPurchLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DProdUnitOfPurchLookup" service: prod unit of purch rows of the corporate database (see CdbLookup).
 */
public class DProdUnitOfPurchLookup extends CdbLookup implements IDProdUnitOfPurchLookup
{
  public DProdUnitOfPurchLookup()
  {
    super(IDProdUnitOfPurch.class);
  }

  public IDProdUnitOfPurch fetchEmpty()
  {
    return (IDProdUnitOfPurch) empty();
  }

  public IDProdUnitOfPurch[] fetchQuery(QQuery query)
  {
    return (IDProdUnitOfPurch[]) query(query);
  }

  public void delete(IDProdUnitOfPurch record)
  {
    // Accepting only IDProdUnitOfPurch keeps records of other types from reaching the inherited
    // delete through this service.
    deleteRecord(record);
  }

  public void insert(IDProdUnitOfPurch record)
  {
    insertRecord(record);
  }
}
