/*
 * Declares fetch, delete, update and insert access to currency rate records. fetchQuery returns
 * the rows for a QQuery as an array, and each writing method takes one whole record.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up currency rate rows of the corporate database.
 */
public interface IDCurrencyRateLookup extends ISupport
{
    /**
     * Declares no checked exception, unlike every other method here.
     */
    public IDCurrencyRate fetchEmpty();

    public IDCurrencyRate[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDCurrencyRate record) throws PosException;

    public void update(IDCurrencyRate record) throws PosException;

    public void insert(IDCurrencyRate record) throws PosException;
}
