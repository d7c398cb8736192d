package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSumSales;
import com.cytelin.v21.iface.IDSumSalesLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DSumSalesLookup" service: sum sales rows of the corporate database (see CdbLookup).
 */
public class DSumSalesLookup extends CdbLookup implements IDSumSalesLookup
{
  public DSumSalesLookup()
  {
    super(IDSumSales.class);
  }

  public IDSumSales[] fetchQuery(QQuery query)
  {
    return (IDSumSales[]) query(query);
  }

  public void update(IDSumSales record)
  {
    updateRecord(record);
  }
}
