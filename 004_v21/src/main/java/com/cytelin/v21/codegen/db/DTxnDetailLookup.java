package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDTxnDetail;
import com.cytelin.v21.iface.IDTxnDetailLookup;

/**
 * The "DTxnDetailLookup" service: till transaction lines of the corporate database (see CdbLookup).
 */
public class DTxnDetailLookup extends CdbLookup implements IDTxnDetailLookup
{
  public DTxnDetailLookup()
  {
    super(IDTxnDetail.class);
  }

  public IDTxnDetail fetchEmpty()
  {
    return (IDTxnDetail) empty();
  }

  public void insert(IDTxnDetail record)
  {
    insertRecord(record);
  }
}
