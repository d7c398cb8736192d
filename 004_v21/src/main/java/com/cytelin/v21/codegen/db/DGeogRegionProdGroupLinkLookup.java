/*
 * Typed access to geog region prod group link rows: each method makes exactly one call to the
 * CdbLookup helper of the same role, and the two fetches cast its result to the link interface or
 * its array.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDGeogRegionProdGroupLink;
import com.cytelin.v21.iface.IDGeogRegionProdGroupLinkLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DGeogRegionProdGroupLinkLookup" service: geog region prod group link rows of the corporate database (see CdbLookup).
 */
public class DGeogRegionProdGroupLinkLookup extends CdbLookup implements IDGeogRegionProdGroupLinkLookup
{
  public DGeogRegionProdGroupLinkLookup()
  {
    super(IDGeogRegionProdGroupLink.class);
  }

  public IDGeogRegionProdGroupLink fetchEmpty()
  {
    return (IDGeogRegionProdGroupLink) empty();
  }

  public IDGeogRegionProdGroupLink[] fetchQuery(QQuery query)
  {
    // Passes the caller's QQuery on untouched, so the caller alone decides which link rows come
    // back.
    return (IDGeogRegionProdGroupLink[]) query(query);
  }

  public void delete(IDGeogRegionProdGroupLink record)
  {
    deleteRecord(record);
  }

  public void update(IDGeogRegionProdGroupLink record)
  {
    // update, insert and delete take the record as given and return nothing, so any outcome of the
    // write is reported by CdbLookup, not here.
    updateRecord(record);
  }

  public void insert(IDGeogRegionProdGroupLink record)
  {
    insertRecord(record);
  }
}
