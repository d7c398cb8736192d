/*
 * Gives typed access to sel media rows: a blank record, query fetch, delete, update and insert.
 * Every call goes through the matching inherited CdbLookup operation. Lookup by name is in
 * DSelMediaBoKeyLookup.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSelMedia;
import com.cytelin.v21.iface.IDSelMediaLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DSelMediaLookup" service: sel media rows of the corporate database (see CdbLookup).
 */
public class DSelMediaLookup extends CdbLookup implements IDSelMediaLookup
{
  public DSelMediaLookup()
  {
    super(IDSelMedia.class);
  }

  public IDSelMedia fetchEmpty()
  {
    return (IDSelMedia) empty();
  }

  public IDSelMedia[] fetchQuery(QQuery query)
  {
    // This cast requires the inherited query to return an IDSelMedia[] or subtype array.
    return (IDSelMedia[]) query(query);
  }

  public void delete(IDSelMedia record)
  {
    deleteRecord(record);
  }

  public void update(IDSelMedia record)
  {
    updateRecord(record);
  }

  public void insert(IDSelMedia record)
  {
    insertRecord(record);
  }
}
