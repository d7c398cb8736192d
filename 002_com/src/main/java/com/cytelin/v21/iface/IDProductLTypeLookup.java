package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up product l type rows of the corporate database.
 */
public interface IDProductLTypeLookup extends ISupport
{
    public IDProductLType fetchEmpty();

    public IDProductLType[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDProductLType record) throws PosException;

    public void insert(IDProductLType record) throws PosException;
}
