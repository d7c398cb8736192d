/*
 * Data-access contract for sub reason rows. It gives a blank record, returns the rows that match a
 * QQuery as an array, and deletes, updates or inserts one record per call.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up sub reason rows of the corporate database.
 */
public interface IDSubReasonLookup extends ISupport
{
    /**
     * This is the only method here without a PosException clause.
     */
    public IDSubReason fetchEmpty();

    public IDSubReason[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDSubReason record) throws PosException;

    public void update(IDSubReason record) throws PosException;

    public void insert(IDSubReason record) throws PosException;
}
