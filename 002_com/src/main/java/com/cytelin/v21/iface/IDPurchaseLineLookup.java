/*
 * Declares data access for purchase line rows. Reads go through fetchEmpty or fetchQuery with no
 * fetch by id. delete, update and insert write a record back and can throw PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up purchase line rows of the corporate database.
 */
public interface IDPurchaseLineLookup extends ISupport
{
    public IDPurchaseLine fetchEmpty();

    public IDPurchaseLine[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDPurchaseLine record) throws PosException;

    public void update(IDPurchaseLine record) throws PosException;

    public void insert(IDPurchaseLine record) throws PosException;
}
