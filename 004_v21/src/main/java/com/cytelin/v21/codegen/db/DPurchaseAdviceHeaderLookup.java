/*
 * Handles purchase advice headers without any fetch method. Callers can get a blank record, insert
 * it or delete a record. Lookup by advice number is in DPurchaseAdviceHeaderBoKeyLookup; each call
 * here forwards to the inherited CdbLookup method.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPurchaseAdviceHeader;
import com.cytelin.v21.iface.IDPurchaseAdviceHeaderLookup;

/**
 * The "DPurchaseAdviceHeaderLookup" service: purchase advice header rows of the corporate database (see CdbLookup).
 */
public class DPurchaseAdviceHeaderLookup extends CdbLookup implements IDPurchaseAdviceHeaderLookup
{
  public DPurchaseAdviceHeaderLookup()
  {
    super(IDPurchaseAdviceHeader.class);
  }

  public IDPurchaseAdviceHeader fetchEmpty()
  {
    return (IDPurchaseAdviceHeader) empty();
  }

  public void delete(IDPurchaseAdviceHeader record)
  {
    deleteRecord(record);
  }

  public void insert(IDPurchaseAdviceHeader record)
  {
    insertRecord(record);
  }
}
