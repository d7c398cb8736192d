/*
 * Wraps CdbLookup as a typed service for IDProdSizeLink records with fetchEmpty, query, delete and
 * insert, each a single inherited call. There is no keyed lookup and no update.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProdSizeLink;
import com.cytelin.v21.iface.IDProdSizeLinkLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DProdSizeLinkLookup" service: prod size link rows of the corporate database (see CdbLookup).
 */
public class DProdSizeLinkLookup extends CdbLookup implements IDProdSizeLinkLookup
{
  public DProdSizeLinkLookup()
  {
    super(IDProdSizeLink.class);
  }

  public IDProdSizeLink fetchEmpty()
  {
    return (IDProdSizeLink) empty();
  }

  public IDProdSizeLink[] fetchQuery(QQuery query)
  {
    // The result array must have been created with IDProdSizeLink, or a subtype, as its component
    // type for this cast to pass.
    return (IDProdSizeLink[]) query(query);
  }

  public void delete(IDProdSizeLink record)
  {
    deleteRecord(record);
  }

  public void insert(IDProdSizeLink record)
  {
    insertRecord(record);
  }
}
