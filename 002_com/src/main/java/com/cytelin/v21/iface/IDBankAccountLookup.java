package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up bank account rows of the corporate database.
 */
public interface IDBankAccountLookup extends ISupport
{
    public IDBankAccount[] fetchQuery(QQuery query) throws PosException;
}
