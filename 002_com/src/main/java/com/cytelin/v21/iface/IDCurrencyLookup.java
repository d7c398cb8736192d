package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up currency rows of the corporate database.
 */
public interface IDCurrencyLookup extends ISupport
{
    public IDCurrency[] fetchQuery(QQuery query) throws PosException;
}
