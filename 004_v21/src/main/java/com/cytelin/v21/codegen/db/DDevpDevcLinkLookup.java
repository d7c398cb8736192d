/*
 * Typed access to devp devc link rows: one blank-record fetch, one query fetch, and delete, update
 * and insert, each forwarding to the inherited CdbLookup method.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDDevpDevcLink;
import com.cytelin.v21.iface.IDDevpDevcLinkLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DDevpDevcLinkLookup" service: devp devc link rows of the corporate database (see CdbLookup).
 */
public class DDevpDevcLinkLookup extends CdbLookup implements IDDevpDevcLinkLookup
{
  public DDevpDevcLinkLookup()
  {
    super(IDDevpDevcLink.class);
  }

  public IDDevpDevcLink fetchEmpty()
  {
    return (IDDevpDevcLink) empty();
  }

  public IDDevpDevcLink[] fetchQuery(QQuery query)
  {
    // The IDDevpDevcLink[] cast succeeds only when the returned array's runtime type is that
    // interface array or a subtype; otherwise it throws ClassCastException.
    return (IDDevpDevcLink[]) query(query);
  }

  public void delete(IDDevpDevcLink record)
  {
    deleteRecord(record);
  }

  public void update(IDDevpDevcLink record)
  {
    updateRecord(record);
  }

  public void insert(IDDevpDevcLink record)
  {
    insertRecord(record);
  }
}
