/*
 * Declares only fetchEmpty, a QQuery fetch returning an array, and insert for IDActivity records,
 * with no single fetch, update or delete.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up activity rows of the corporate database.
 */
public interface IDActivityLookup extends ISupport
{
    public IDActivity fetchEmpty();

    public IDActivity[] fetchQuery(QQuery query) throws PosException;

    public void insert(IDActivity record) throws PosException;
}
