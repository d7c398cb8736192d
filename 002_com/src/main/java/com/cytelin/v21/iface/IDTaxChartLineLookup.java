/*
 * Data-access contract for tax chart line rows. It offers a blank record, returns the rows
 * matching a QQuery as an array, and deletes, updates or inserts one record.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up tax chart line rows of the corporate database.
 */
public interface IDTaxChartLineLookup extends ISupport
{
    /**
     * This is the only method here that declares no PosException.
     */
    public IDTaxChartLine fetchEmpty();

    public IDTaxChartLine[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDTaxChartLine record) throws PosException;

    public void update(IDTaxChartLine record) throws PosException;

    public void insert(IDTaxChartLine record) throws PosException;
}
