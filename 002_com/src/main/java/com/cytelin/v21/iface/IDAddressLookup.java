/*
 * Declares fetchEmpty, a QQuery fetch returning an array, and delete, update and insert for
 * IDAddress records, with no fetch by id. All but fetchEmpty declare PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up address rows of the corporate database.
 */
public interface IDAddressLookup extends ISupport
{
    public IDAddress fetchEmpty();

    public IDAddress[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDAddress record) throws PosException;

    public void update(IDAddress record) throws PosException;

    public void insert(IDAddress record) throws PosException;
}
