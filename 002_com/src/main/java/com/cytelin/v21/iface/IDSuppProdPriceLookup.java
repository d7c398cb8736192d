/*
 * Data-access contract for supplier product price rows. It offers a blank record, returns the rows
 * that match a QQuery as an array, and deletes, updates or inserts a single record.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up supp prod price rows of the corporate database.
 */
public interface IDSuppProdPriceLookup extends ISupport
{
    /**
     * This is the only method here that declares no PosException.
     */
    public IDSuppProdPrice fetchEmpty();

    public IDSuppProdPrice[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDSuppProdPrice record) throws PosException;

    public void update(IDSuppProdPrice record) throws PosException;

    public void insert(IDSuppProdPrice record) throws PosException;
}
