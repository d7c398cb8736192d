/*
 * Wraps CdbLookup as a typed service for IDProdProperty records through fetchEmpty, query, delete,
 * update and insert, each forwarded to one inherited call. It has no lookup by key.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProdProperty;
import com.cytelin.v21.iface.IDProdPropertyLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DProdPropertyLookup" service: prod property rows of the corporate database (see CdbLookup).
 */
public class DProdPropertyLookup extends CdbLookup implements IDProdPropertyLookup
{
  public DProdPropertyLookup()
  {
    super(IDProdProperty.class);
  }

  public IDProdProperty fetchEmpty()
  {
    return (IDProdProperty) empty();
  }

  public IDProdProperty[] fetchQuery(QQuery query)
  {
    return (IDProdProperty[]) query(query);
  }

  /**
   * The IDProdProperty parameter type keeps other record types out of this service at compile
   * time.
   */
  public void delete(IDProdProperty record)
  {
    deleteRecord(record);
  }

  public void update(IDProdProperty record)
  {
    updateRecord(record);
  }

  public void insert(IDProdProperty record)
  {
    insertRecord(record);
  }
}
