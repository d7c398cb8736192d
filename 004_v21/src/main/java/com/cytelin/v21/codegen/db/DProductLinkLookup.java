/*
 * Wraps CdbLookup as a typed service for IDProductLink records. fetchEmpty, query, delete, update
 * and insert each forward to one inherited call, with fetched results cast to IDProductLink.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProductLink;
import com.cytelin.v21.iface.IDProductLinkLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DProductLinkLookup" service: product link rows of the corporate database (see CdbLookup).
 */
public class DProductLinkLookup extends CdbLookup implements IDProductLinkLookup
{
  public DProductLinkLookup()
  {
    super(IDProductLink.class);
  }

  public IDProductLink fetchEmpty()
  {
    return (IDProductLink) empty();
  }

  public IDProductLink[] fetchQuery(QQuery query)
  {
    // The cast requires the returned array to be an IDProductLink[] at runtime, not a plain
    // Object[].
    return (IDProductLink[]) query(query);
  }

  public void delete(IDProductLink record)
  {
    deleteRecord(record);
  }

  public void update(IDProductLink record)
  {
    updateRecord(record);
  }

  public void insert(IDProductLink record)
  {
    insertRecord(record);
  }
}
