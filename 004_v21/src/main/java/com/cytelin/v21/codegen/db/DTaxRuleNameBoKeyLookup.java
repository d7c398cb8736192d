package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDTaxRuleName;
import com.cytelin.v21.iface.IDTaxRuleNameBoKeyLookup;

/**
 * The "DTaxRuleNameBoKeyLookup" service: tax rule name rows of the corporate database (see CdbLookup).
 */
public class DTaxRuleNameBoKeyLookup extends CdbLookup implements IDTaxRuleNameBoKeyLookup
{
  public DTaxRuleNameBoKeyLookup()
  {
    super(IDTaxRuleName.class);
  }

  public IDTaxRuleName[] fetchByName(String name)
  {
    return (IDTaxRuleName[]) by("name", name);
  }
}
