package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up activity param rows of the corporate database.
 */
public interface IDActivityParamLookup extends ISupport
{
    public IDActivityParam fetchEmpty();

    public IDActivityParam[] fetchQuery(QQuery query) throws PosException;

    public void insert(IDActivityParam record) throws PosException;
}
