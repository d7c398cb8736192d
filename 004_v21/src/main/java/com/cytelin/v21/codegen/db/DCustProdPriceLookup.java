package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCustProdPrice;
import com.cytelin.v21.iface.IDCustProdPriceLookup;

/**
 * The "DCustProdPriceLookup" service: cust prod price rows of the corporate database (see CdbLookup).
 */
public class DCustProdPriceLookup extends CdbLookup implements IDCustProdPriceLookup
{
  public DCustProdPriceLookup()
  {
    super(IDCustProdPrice.class);
  }

  public void delete(IDCustProdPrice record)
  {
    deleteRecord(record);
  }
}
