/*
 * Exposes geog region product link rows through CdbLookup: a blank record and query results on the
 * read side, and delete, update and insert on the write side, each a one-line delegation.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDGeogRegionProductLink;
import com.cytelin.v21.iface.IDGeogRegionProductLinkLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DGeogRegionProductLinkLookup" service: geog region product link rows of the corporate database (see CdbLookup).
 */
public class DGeogRegionProductLinkLookup extends CdbLookup implements IDGeogRegionProductLinkLookup
{
  public DGeogRegionProductLinkLookup()
  {
    super(IDGeogRegionProductLink.class);
  }

  public IDGeogRegionProductLink fetchEmpty()
  {
    // A null from empty() stays null after the cast; any other type throws ClassCastException at
    // this line.
    return (IDGeogRegionProductLink) empty();
  }

  public IDGeogRegionProductLink[] fetchQuery(QQuery query)
  {
    // This array cast needs the returned array itself to be typed IDGeogRegionProductLink[] or
    // narrower; an Object[] fails even if every element fits.
    return (IDGeogRegionProductLink[]) query(query);
  }

  public void delete(IDGeogRegionProductLink record)
  {
    deleteRecord(record);
  }

  public void update(IDGeogRegionProductLink record)
  {
    updateRecord(record);
  }

  public void insert(IDGeogRegionProductLink record)
  {
    insertRecord(record);
  }
}
