/*
 * Sel print list rows are fetched blank or by query, deleted, or written through post. There is no
 * separate update or insert, and each call forwards to the inherited CdbLookup method.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSelPrintList;
import com.cytelin.v21.iface.IDSelPrintListLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DSelPrintListLookup" service: sel print list rows of the corporate database (see CdbLookup).
 */
public class DSelPrintListLookup extends CdbLookup implements IDSelPrintListLookup
{
  public DSelPrintListLookup()
  {
    super(IDSelPrintList.class);
  }

  public IDSelPrintList fetchEmpty()
  {
    return (IDSelPrintList) empty();
  }

  public IDSelPrintList[] fetchQuery(QQuery query)
  {
    // The returned array must have IDSelPrintList as its runtime component type, or this cast
    // throws ClassCastException.
    return (IDSelPrintList[]) query(query);
  }

  public void delete(IDSelPrintList record)
  {
    deleteRecord(record);
  }

  public void post(IDSelPrintList record)
  {
    postRecord(record);
  }
}
