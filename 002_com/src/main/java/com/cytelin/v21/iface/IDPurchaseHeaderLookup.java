/*
 * Declares data access for purchase header rows. There is no fetch by id: reads go through
 * fetchEmpty or fetchQuery. Changes go through delete, update or insert, each able to throw
 * PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up purchase header rows of the corporate database.
 */
public interface IDPurchaseHeaderLookup extends ISupport
{
    public IDPurchaseHeader fetchEmpty();

    public IDPurchaseHeader[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDPurchaseHeader record) throws PosException;

    public void update(IDPurchaseHeader record) throws PosException;

    public void insert(IDPurchaseHeader record) throws PosException;
}
