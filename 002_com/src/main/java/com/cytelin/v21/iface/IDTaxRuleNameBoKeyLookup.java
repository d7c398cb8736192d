package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up tax rule name rows of the corporate database by their business keys.
 */
public interface IDTaxRuleNameBoKeyLookup extends ISupport
{
    public IDTaxRuleName[] fetchByName(String name) throws PosException;
}
