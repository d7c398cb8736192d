package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDTaxRule;
import com.cytelin.v21.iface.IDTaxRuleBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DTaxRuleBoKeyLookup" service: tax rule rows of the corporate database (see CdbLookup).
 */
public class DTaxRuleBoKeyLookup extends CdbLookup implements IDTaxRuleBoKeyLookup
{
  public DTaxRuleBoKeyLookup()
  {
    super(IDTaxRule.class);
  }

  public IDTaxRule[] fetchByTaxRuleNameId(BigDecimal taxRuleNameId)
  {
    return (IDTaxRule[]) by("taxRuleNameId", taxRuleNameId);
  }
}
