package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up deposit charge rows of the corporate database.
 */
public interface IDDepositChargeLookup extends ISupport
{
    public IDDepositCharge[] fetchQuery(QQuery query) throws PosException;
}
