/*
 * Typed card range LCT access over CdbLookup, registered with IDCardRangeLCT.class: reads use
 * empty() and query(), and writes go through insertRecord, updateRecord and deleteRecord.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCardRangeLCT;
import com.cytelin.v21.iface.IDCardRangeLCTLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DCardRangeLCTLookup" service: card range l c t rows of the corporate database (see CdbLookup).
 */
public class DCardRangeLCTLookup extends CdbLookup implements IDCardRangeLCTLookup
{
  public DCardRangeLCTLookup()
  {
    super(IDCardRangeLCT.class);
  }

  public IDCardRangeLCT fetchEmpty()
  {
    return (IDCardRangeLCT) empty();
  }

  public IDCardRangeLCT[] fetchQuery(QQuery query)
  {
    return (IDCardRangeLCT[]) query(query);
  }

  public void delete(IDCardRangeLCT record)
  {
    deleteRecord(record);
  }

  public void update(IDCardRangeLCT record)
  {
    // The record is forwarded as given, with no null or state check here, so those rules rest with
    // updateRecord.
    updateRecord(record);
  }

  public void insert(IDCardRangeLCT record)
  {
    insertRecord(record);
  }
}
