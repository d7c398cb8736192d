/*
 * Typed access to tax rule records through inherited CdbLookup helpers. Rules are read by QQuery
 * only, and writes pass the record through unchanged.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDTaxRule;
import com.cytelin.v21.iface.IDTaxRuleLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DTaxRuleLookup" service: tax rule rows of the corporate database (see CdbLookup).
 */
public class DTaxRuleLookup extends CdbLookup implements IDTaxRuleLookup
{
  public DTaxRuleLookup()
  {
    // Registers the type that the casts below rely on.
    super(IDTaxRule.class);
  }

  public IDTaxRule fetchEmpty()
  {
    return (IDTaxRule) empty();
  }

  public IDTaxRule[] fetchQuery(QQuery query)
  {
    // Throws ClassCastException unless the helper's array is an IDTaxRule[].
    return (IDTaxRule[]) query(query);
  }

  public void delete(IDTaxRule record)
  {
    deleteRecord(record);
  }

  public void update(IDTaxRule record)
  {
    updateRecord(record);
  }

  public void insert(IDTaxRule record)
  {
    insertRecord(record);
  }
}
