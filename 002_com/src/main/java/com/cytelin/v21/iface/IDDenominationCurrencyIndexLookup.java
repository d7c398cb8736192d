package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up denomination rows of the corporate database by currency index.
 */
public interface IDDenominationCurrencyIndexLookup extends ISupport
{
    public IDDenomination[] fetchByCurrency(BigDecimal currency) throws PosException;
}
