package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProductLType;
import com.cytelin.v21.iface.IDProductLTypeLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DProductLTypeLookup" service: the link types of products (PROD_PROD_LTYPE rows) of the corporate database (see CdbLookup).
 */
public class DProductLTypeLookup extends CdbLookup implements IDProductLTypeLookup
{
  public DProductLTypeLookup()
  {
    super(IDProductLType.class);
  }

  public IDProductLType fetchEmpty()
  {
    return (IDProductLType) empty();
  }

  public IDProductLType[] fetchQuery(QQuery query)
  {
    return (IDProductLType[]) query(query);
  }

  public void delete(IDProductLType record)
  {
    deleteRecord(record);
  }

  public void insert(IDProductLType record)
  {
    insertRecord(record);
  }
}
