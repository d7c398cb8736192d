package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up denomination rows of the corporate database.
 */
public interface IDDenominationLookup extends ISupport
{
    public IDDenomination[] fetchQuery(QQuery query) throws PosException;
}
