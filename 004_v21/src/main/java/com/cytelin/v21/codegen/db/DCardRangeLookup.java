/*
 * Typed card range access over CdbLookup, registered with IDCardRange.class; each of the five
 * methods forwards to one inherited helper.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCardRange;
import com.cytelin.v21.iface.IDCardRangeLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DCardRangeLookup" service: card range rows of the corporate database (see CdbLookup).
 */
public class DCardRangeLookup extends CdbLookup implements IDCardRangeLookup
{
  public DCardRangeLookup()
  {
    super(IDCardRange.class);
  }

  public IDCardRange fetchEmpty()
  {
    // Returns the result of empty() narrowed to IDCardRange: a null passes, and any other type
    // throws ClassCastException.
    return (IDCardRange) empty();
  }

  public IDCardRange[] fetchQuery(QQuery query)
  {
    return (IDCardRange[]) query(query);
  }

  public void delete(IDCardRange record)
  {
    deleteRecord(record);
  }

  public void update(IDCardRange record)
  {
    updateRecord(record);
  }

  public void insert(IDCardRange record)
  {
    insertRecord(record);
  }
}
