/*
 * Typed access to link rows joining tax groups to tax leg variances. There is no update method, so
 * here a link can only be created, removed, read by query or started from a blank record; to
 * change a link, delete it and insert a new one.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDTaxGroupLegVarianceLink;
import com.cytelin.v21.iface.IDTaxGroupLegVarianceLinkLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DTaxGroupLegVarianceLinkLookup" service: tax group / legal variance link rows of the corporate database (see CdbLookup).
 */
public class DTaxGroupLegVarianceLinkLookup extends CdbLookup implements IDTaxGroupLegVarianceLinkLookup
{
  public DTaxGroupLegVarianceLinkLookup()
  {
    // Must name the same interface that the casts below expect.
    super(IDTaxGroupLegVarianceLink.class);
  }

  public IDTaxGroupLegVarianceLink fetchEmpty()
  {
    return (IDTaxGroupLegVarianceLink) empty();
  }

  public IDTaxGroupLegVarianceLink[] fetchQuery(QQuery query)
  {
    // The array cast only works if the helper returned an IDTaxGroupLegVarianceLink[].
    return (IDTaxGroupLegVarianceLink[]) query(query);
  }

  public void delete(IDTaxGroupLegVarianceLink record)
  {
    deleteRecord(record);
  }

  /**
   * Pairs with delete as the only way a link is changed through this class.
   */
  public void insert(IDTaxGroupLegVarianceLink record)
  {
    insertRecord(record);
  }
}
