/*
 * Data-access contract for tax rate chart rows. It offers a blank record, returns the rows
 * matching a QQuery as an array, and deletes, updates or inserts one record at a time.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up tax rate chart rows of the corporate database.
 */
public interface IDTaxRateChartLookup extends ISupport
{
    /**
     * This is the one method here that declares no PosException.
     */
    public IDTaxRateChart fetchEmpty();

    public IDTaxRateChart[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDTaxRateChart record) throws PosException;

    public void update(IDTaxRateChart record) throws PosException;

    public void insert(IDTaxRateChart record) throws PosException;
}
