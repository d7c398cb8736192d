/*
 * Reads and writes geog region org unit link rows through CdbLookup: a blank record, rows matched
 * on the geogRegion field, rows from a query, and delete and insert of a given record.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDGeogRegionOrgUnitLink;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DGeogRegionOrgUnitLinkLookup" service: geog region org unit link rows of the corporate database (see CdbLookup).
 */
public class DGeogRegionOrgUnitLinkLookup extends CdbLookup implements IDGeogRegionOrgUnitLinkLookup
{
  public DGeogRegionOrgUnitLinkLookup()
  {
    super(IDGeogRegionOrgUnitLink.class);
  }

  public IDGeogRegionOrgUnitLink fetchEmpty()
  {
    return (IDGeogRegionOrgUnitLink) empty();
  }

  public IDGeogRegionOrgUnitLink[] fetchByGeogRegion(BigDecimal geogRegion)
  {
    // The compiler does not check the literal "geogRegion", so it has to keep matching the field
    // name CdbLookup.by expects; the BigDecimal goes through unchanged as the value to match.
    return (IDGeogRegionOrgUnitLink[]) by("geogRegion", geogRegion);
  }

  public IDGeogRegionOrgUnitLink[] fetchQuery(QQuery query)
  {
    return (IDGeogRegionOrgUnitLink[]) query(query);
  }

  /**
   * The record goes to deleteRecord as it is; this class does not check it first.
   */
  public void delete(IDGeogRegionOrgUnitLink record)
  {
    deleteRecord(record);
  }

  public void insert(IDGeogRegionOrgUnitLink record)
  {
    insertRecord(record);
  }
}
