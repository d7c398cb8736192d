/*
 * Wraps CdbLookup as a typed service for IDProductProdGroupLink records. fetchEmpty, query,
 * delete, update and insert each forward to one inherited call, and there is no keyed or condition
 * lookup.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProductProdGroupLink;
import com.cytelin.v21.iface.IDProductProdGroupLinkLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DProductProdGroupLinkLookup" service: product prod group link rows of the corporate database (see CdbLookup).
 */
public class DProductProdGroupLinkLookup extends CdbLookup implements IDProductProdGroupLinkLookup
{
  public DProductProdGroupLinkLookup()
  {
    super(IDProductProdGroupLink.class);
  }

  public IDProductProdGroupLink fetchEmpty()
  {
    return (IDProductProdGroupLink) empty();
  }

  public IDProductProdGroupLink[] fetchQuery(QQuery query)
  {
    // The cast needs the inherited query to return an array created as IDProductProdGroupLink[] or
    // as a subtype array.
    return (IDProductProdGroupLink[]) query(query);
  }

  public void delete(IDProductProdGroupLink record)
  {
    deleteRecord(record);
  }

  public void update(IDProductProdGroupLink record)
  {
    updateRecord(record);
  }

  public void insert(IDProductProdGroupLink record)
  {
    insertRecord(record);
  }
}
