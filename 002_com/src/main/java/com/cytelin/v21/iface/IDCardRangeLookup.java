/*
 * Declares access to card range records. fetchEmpty gives a record instance, fetchQuery returns
 * QQuery matches as an array, and delete, update and insert each act on one record.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up card range rows of the corporate database.
 */
public interface IDCardRangeLookup extends ISupport
{
    /**
     * Is the only method here that declares no PosException.
     */
    public IDCardRange fetchEmpty();

    public IDCardRange[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDCardRange record) throws PosException;

    public void update(IDCardRange record) throws PosException;

    public void insert(IDCardRange record) throws PosException;
}
