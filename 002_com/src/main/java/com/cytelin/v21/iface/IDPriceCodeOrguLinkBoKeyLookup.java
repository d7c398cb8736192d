package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up price code orgu link rows of the corporate database by their business keys.
 */
public interface IDPriceCodeOrguLinkBoKeyLookup extends ISupport
{
    public IDPriceCodeOrguLink[] fetchByOrgUnit(BigDecimal orgUnit) throws PosException;
}
