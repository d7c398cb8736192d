/*
 * Declares fetch, delete, update and insert access to bar code supplier records. fetchQuery
 * returns an array for a QQuery, and the three writing methods each take a whole record and may
 * throw PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up bar code supplier rows of the corporate database.
 */
public interface IDBarCodeSupplierLookup extends ISupport
{
    /**
     * Declares no checked exception, unlike the other methods in this interface.
     */
    public IDBarCodeSupplier fetchEmpty();

    public IDBarCodeSupplier[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDBarCodeSupplier record) throws PosException;

    public void update(IDBarCodeSupplier record) throws PosException;

    public void insert(IDBarCodeSupplier record) throws PosException;
}
