/*
 * Declares record-level access to bar code prefixes. fetchEmpty hands out a record instance,
 * fetchQuery returns the rows matching a QQuery as an array, and delete, update and insert each
 * take one whole record.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up bar code prefix rows of the corporate database.
 */
public interface IDBarCodePrefixLookup extends ISupport
{
    /**
     * Takes no arguments and, unlike the other methods here, declares no checked exception.
     */
    public IDBarCodePrefix fetchEmpty();

    public IDBarCodePrefix[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDBarCodePrefix record) throws PosException;

    public void update(IDBarCodePrefix record) throws PosException;

    public void insert(IDBarCodePrefix record) throws PosException;
}
