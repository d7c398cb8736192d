package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up prod size link rows of the corporate database.
 */
public interface IDProdSizeLinkLookup extends ISupport
{
    public IDProdSizeLink fetchEmpty();

    public IDProdSizeLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDProdSizeLink record) throws PosException;

    public void insert(IDProdSizeLink record) throws PosException;
}
