package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up tax rule rows of the corporate database by their business keys.
 */
public interface IDTaxRuleBoKeyLookup extends ISupport
{
    public IDTaxRule[] fetchByTaxRuleNameId(BigDecimal taxRuleNameId) throws PosException;
}
