package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPurchaseAdviceLine;
import com.cytelin.v21.iface.IDPurchaseAdviceLineLookup;

/**
 * The "DPurchaseAdviceLineLookup" service: purchase advice line rows of the corporate database (see CdbLookup).
 */
public class DPurchaseAdviceLineLookup extends CdbLookup implements IDPurchaseAdviceLineLookup
{
  public DPurchaseAdviceLineLookup()
  {
    super(IDPurchaseAdviceLine.class);
  }

  public IDPurchaseAdviceLine fetchEmpty()
  {
    return (IDPurchaseAdviceLine) empty();
  }

  public void delete(IDPurchaseAdviceLine record)
  {
    deleteRecord(record);
  }

  public void insert(IDPurchaseAdviceLine record)
  {
    insertRecord(record);
  }
}
