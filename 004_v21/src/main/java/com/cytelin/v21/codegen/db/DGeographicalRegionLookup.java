/*
 * Read-only access to geographical region rows: one record by id through equal, all rows with that
 * id through by, or rows chosen by a QQuery.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDGeographicalRegion;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DGeographicalRegionLookup" service: geographical region rows of the corporate database (see CdbLookup).
 */
public class DGeographicalRegionLookup extends CdbLookup implements IDGeographicalRegionLookup
{
  public DGeographicalRegionLookup()
  {
    super(IDGeographicalRegion.class);
  }

  public IDGeographicalRegion fetchEqual(BigDecimal id)
  {
    // Returns a single record where fetchById returns an array for the same id.
    return (IDGeographicalRegion) equal(id);
  }

  public IDGeographicalRegion[] fetchById(BigDecimal id)
  {
    // The column name "id" is a plain string that the compiler does not check against the row
    // type.
    return (IDGeographicalRegion[]) by("id", id);
  }

  public IDGeographicalRegion[] fetchQuery(QQuery query)
  {
    return (IDGeographicalRegion[]) query(query);
  }
}
