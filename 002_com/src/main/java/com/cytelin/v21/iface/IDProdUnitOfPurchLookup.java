package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up prod unit of purch rows of the corporate database.
 */
public interface IDProdUnitOfPurchLookup extends ISupport
{
    public IDProdUnitOfPurch fetchEmpty();

    public IDProdUnitOfPurch[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDProdUnitOfPurch record) throws PosException;

    public void insert(IDProdUnitOfPurch record) throws PosException;
}
