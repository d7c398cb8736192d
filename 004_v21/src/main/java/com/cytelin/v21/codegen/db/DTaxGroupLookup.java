/*
 * Typed access to tax group records through inherited CdbLookup helpers. A single group can be
 * read by numeric id, or several by QQuery, and writes pass the record through unchanged.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDTaxGroup;
import com.cytelin.v21.iface.IDTaxGroupLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DTaxGroupLookup" service: tax group rows of the corporate database (see CdbLookup).
 */
public class DTaxGroupLookup extends CdbLookup implements IDTaxGroupLookup
{
  public DTaxGroupLookup()
  {
    // Registers IDTaxGroup, which every cast below assumes.
    super(IDTaxGroup.class);
  }

  public IDTaxGroup fetchEmpty()
  {
    return (IDTaxGroup) empty();
  }

  /**
   * Yields a single record for the id, whereas fetchQuery yields an array.
   */
  public IDTaxGroup fetchEqual(BigDecimal id)
  {
    return (IDTaxGroup) equal(id);
  }

  public IDTaxGroup[] fetchQuery(QQuery query)
  {
    // Throws ClassCastException unless the helper's array is an IDTaxGroup[].
    return (IDTaxGroup[]) query(query);
  }

  public void delete(IDTaxGroup record)
  {
    deleteRecord(record);
  }

  public void update(IDTaxGroup record)
  {
    updateRecord(record);
  }

  public void insert(IDTaxGroup record)
  {
    insertRecord(record);
  }
}
