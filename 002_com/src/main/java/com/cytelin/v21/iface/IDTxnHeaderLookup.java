/*
 * Data-access contract for transaction header rows. It gives a blank record, returns the rows
 * matching a QQuery, and updates or inserts one record; it declares no delete.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up txn header rows of the corporate database.
 */
public interface IDTxnHeaderLookup extends ISupport
{
    /**
     * This is the only method here without a PosException clause.
     */
    public IDTxnHeader fetchEmpty();

    public IDTxnHeader[] fetchQuery(QQuery query) throws PosException;

    public void update(IDTxnHeader record) throws PosException;

    public void insert(IDTxnHeader record) throws PosException;
}
