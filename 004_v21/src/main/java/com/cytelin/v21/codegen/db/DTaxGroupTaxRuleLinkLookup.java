/*
 * Typed access to link rows joining tax groups to tax rules. Without an update method, a link here
 * is only inserted, deleted or read by QQuery. To change one, delete the old link and insert a new
 * one.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDTaxGroupTaxRuleLink;
import com.cytelin.v21.iface.IDTaxGroupTaxRuleLinkLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DTaxGroupTaxRuleLinkLookup" service: tax group / tax rule link rows of the corporate database (see CdbLookup).
 */
public class DTaxGroupTaxRuleLinkLookup extends CdbLookup implements IDTaxGroupTaxRuleLinkLookup
{
  public DTaxGroupTaxRuleLinkLookup()
  {
    // Hands over the interface that the casts below depend on.
    super(IDTaxGroupTaxRuleLink.class);
  }

  public IDTaxGroupTaxRuleLink fetchEmpty()
  {
    return (IDTaxGroupTaxRuleLink) empty();
  }

  public IDTaxGroupTaxRuleLink[] fetchQuery(QQuery query)
  {
    // The cast requires the helper to return an IDTaxGroupTaxRuleLink[] at runtime.
    return (IDTaxGroupTaxRuleLink[]) query(query);
  }

  public void delete(IDTaxGroupTaxRuleLink record)
  {
    deleteRecord(record);
  }

  public void insert(IDTaxGroupTaxRuleLink record)
  {
    insertRecord(record);
  }
}
