/*
 * Typed access to tax leg variance (rate) records. Each method casts an inherited CdbLookup result
 * to IDTaxLegVariance or forwards a record to a write helper. Records are read only by QQuery.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDTaxLegVariance;
import com.cytelin.v21.iface.IDTaxLegVarianceLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DTaxLegVarianceLookup" service: tax legal variance (rate) rows of the corporate database (see CdbLookup).
 */
public class DTaxLegVarianceLookup extends CdbLookup implements IDTaxLegVarianceLookup
{
  public DTaxLegVarianceLookup()
  {
    // Names the record type that the casts below expect.
    super(IDTaxLegVariance.class);
  }

  public IDTaxLegVariance fetchEmpty()
  {
    return (IDTaxLegVariance) empty();
  }

  public IDTaxLegVariance[] fetchQuery(QQuery query)
  {
    // Throws ClassCastException if the helper's array is not an IDTaxLegVariance[].
    return (IDTaxLegVariance[]) query(query);
  }

  public void delete(IDTaxLegVariance record)
  {
    deleteRecord(record);
  }

  public void update(IDTaxLegVariance record)
  {
    updateRecord(record);
  }

  public void insert(IDTaxLegVariance record)
  {
    insertRecord(record);
  }
}
