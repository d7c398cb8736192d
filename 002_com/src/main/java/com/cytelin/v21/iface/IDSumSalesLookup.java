package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up sum sales rows of the corporate database.
 */
public interface IDSumSalesLookup extends ISupport
{
    public IDSumSales[] fetchQuery(QQuery query) throws PosException;

    public void update(IDSumSales record) throws PosException;
}
