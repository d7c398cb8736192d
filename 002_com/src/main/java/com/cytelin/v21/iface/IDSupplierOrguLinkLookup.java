/*
 * Data-access contract for supplier org unit link rows. It hands out a blank record, returns the
 * rows matching a QQuery, and deletes, updates or inserts a single record.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up supplier orgu link rows of the corporate database.
 */
public interface IDSupplierOrguLinkLookup extends ISupport
{
    /**
     * This is the one method here that declares no PosException.
     */
    public IDSupplierOrguLink fetchEmpty();

    public IDSupplierOrguLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDSupplierOrguLink record) throws PosException;

    public void update(IDSupplierOrguLink record) throws PosException;

    public void insert(IDSupplierOrguLink record) throws PosException;
}
