/*
 * Data-access contract for suppliers group rows. It gives a blank record, reads the rows matching
 * a QQuery into an array, and deletes, updates or inserts one record at a time.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up suppliers group rows of the corporate database.
 */
public interface IDSuppliersGroupLookup extends ISupport
{
    /**
     * This is the only method here without a PosException clause.
     */
    public IDSuppliersGroup fetchEmpty();

    public IDSuppliersGroup[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDSuppliersGroup record) throws PosException;

    public void update(IDSuppliersGroup record) throws PosException;

    public void insert(IDSuppliersGroup record) throws PosException;
}
