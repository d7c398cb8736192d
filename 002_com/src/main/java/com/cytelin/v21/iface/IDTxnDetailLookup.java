package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up txn detail rows of the corporate database.
 */
public interface IDTxnDetailLookup extends ISupport
{
    public IDTxnDetail fetchEmpty();

    public void insert(IDTxnDetail record) throws PosException;
}
