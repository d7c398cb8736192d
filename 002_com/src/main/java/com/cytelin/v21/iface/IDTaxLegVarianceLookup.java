/*
 * Data-access contract for tax leg variance rows. It gives a blank record, returns the rows
 * matching a QQuery, and deletes, updates or inserts one record.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up tax leg variance rows of the corporate database.
 */
public interface IDTaxLegVarianceLookup extends ISupport
{
    /**
     * This is the only method here without a PosException clause.
     */
    public IDTaxLegVariance fetchEmpty();

    public IDTaxLegVariance[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDTaxLegVariance record) throws PosException;

    public void update(IDTaxLegVariance record) throws PosException;

    public void insert(IDTaxLegVariance record) throws PosException;
}
