/*
 * Sol puop price rows are created blank, queried, deleted, updated and inserted here. Each
 * operation forwards unchanged to the inherited CdbLookup method, with results cast to
 * IDSolPuopPrice.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSolPuopPrice;
import com.cytelin.v21.iface.IDSolPuopPriceLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DSolPuopPriceLookup" service: sol puop price rows of the corporate database (see CdbLookup).
 */
public class DSolPuopPriceLookup extends CdbLookup implements IDSolPuopPriceLookup
{
  public DSolPuopPriceLookup()
  {
    super(IDSolPuopPrice.class);
  }

  public IDSolPuopPrice fetchEmpty()
  {
    return (IDSolPuopPrice) empty();
  }

  public IDSolPuopPrice[] fetchQuery(QQuery query)
  {
    // The cast holds only if the inherited query built its array with IDSolPuopPrice as the
    // component type.
    return (IDSolPuopPrice[]) query(query);
  }

  public void delete(IDSolPuopPrice record)
  {
    deleteRecord(record);
  }

  public void update(IDSolPuopPrice record)
  {
    updateRecord(record);
  }

  public void insert(IDSolPuopPrice record)
  {
    insertRecord(record);
  }
}
