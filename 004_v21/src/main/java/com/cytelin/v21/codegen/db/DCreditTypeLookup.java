/*
 * Typed credit type access over CdbLookup, registered with IDCreditType.class: reads use empty()
 * and query(), and writes use insertRecord, updateRecord and deleteRecord.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCreditType;
import com.cytelin.v21.iface.IDCreditTypeLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DCreditTypeLookup" service: credit type rows of the corporate database (see CdbLookup).
 */
public class DCreditTypeLookup extends CdbLookup implements IDCreditTypeLookup
{
  public DCreditTypeLookup()
  {
    super(IDCreditType.class);
  }

  public IDCreditType fetchEmpty()
  {
    return (IDCreditType) empty();
  }

  public IDCreditType[] fetchQuery(QQuery query)
  {
    // The QQuery is forwarded unchanged, and an Object[] result would throw ClassCastException
    // here.
    return (IDCreditType[]) query(query);
  }

  public void delete(IDCreditType record)
  {
    deleteRecord(record);
  }

  public void update(IDCreditType record)
  {
    updateRecord(record);
  }

  public void insert(IDCreditType record)
  {
    insertRecord(record);
  }
}
