/*
 * Typed activity access: the constructor hands IDActivity.class to CdbLookup, and fetchEmpty,
 * fetchQuery and insert each forward to one inherited helper.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDActivity;
import com.cytelin.v21.iface.IDActivityLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DActivityLookup" service: activity rows of the corporate database (see CdbLookup).
 */
public class DActivityLookup extends CdbLookup implements IDActivityLookup
{
  public DActivityLookup()
  {
    super(IDActivity.class);
  }

  public IDActivity fetchEmpty()
  {
    return (IDActivity) empty();
  }

  public IDActivity[] fetchQuery(QQuery query)
  {
    // The array cast needs the returned array's runtime type to be IDActivity[] or an array of a
    // subtype.
    return (IDActivity[]) query(query);
  }

  public void insert(IDActivity record)
  {
    insertRecord(record);
  }
}
