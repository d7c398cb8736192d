/*
 * Typed bar code prefix access over CdbLookup, registered with IDBarCodePrefix.class: reads use
 * empty() and query(), and writes use the three inherited record helpers.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDBarCodePrefix;
import com.cytelin.v21.iface.IDBarCodePrefixLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DBarCodePrefixLookup" service: bar code prefix rows of the corporate database (see CdbLookup).
 */
public class DBarCodePrefixLookup extends CdbLookup implements IDBarCodePrefixLookup
{
  public DBarCodePrefixLookup()
  {
    super(IDBarCodePrefix.class);
  }

  public IDBarCodePrefix fetchEmpty()
  {
    return (IDBarCodePrefix) empty();
  }

  /**
   * The QQuery goes through unchanged, and the cast needs the returned array to be
   * IDBarCodePrefix[] at runtime, not a plain Object[].
   */
  public IDBarCodePrefix[] fetchQuery(QQuery query)
  {
    return (IDBarCodePrefix[]) query(query);
  }

  public void delete(IDBarCodePrefix record)
  {
    deleteRecord(record);
  }

  public void update(IDBarCodePrefix record)
  {
    updateRecord(record);
  }

  public void insert(IDBarCodePrefix record)
  {
    insertRecord(record);
  }
}
