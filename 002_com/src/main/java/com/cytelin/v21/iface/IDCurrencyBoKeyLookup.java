package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up currency rows of the corporate database by their business keys.
 */
public interface IDCurrencyBoKeyLookup extends ISupport
{
    public IDCurrency[] fetchByCode(String code) throws PosException;
}
