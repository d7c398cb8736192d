/*
 * Data-access contract for tax rule rows. It gives a blank record, returns the rows matching a
 * QQuery, and deletes, updates or inserts single records.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up tax rule rows of the corporate database.
 */
public interface IDTaxRuleLookup extends ISupport
{
    /**
     * This is the only method here that declares no PosException.
     */
    public IDTaxRule fetchEmpty();

    public IDTaxRule[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDTaxRule record) throws PosException;

    public void update(IDTaxRule record) throws PosException;

    public void insert(IDTaxRule record) throws PosException;
}
