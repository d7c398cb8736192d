/*
 * Declares fetchEmpty, a QQuery fetch returning an array, and delete, update and insert for
 * IDActivityType records, with no fetch by id. Every method but fetchEmpty declares PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up activity type rows of the corporate database.
 */
public interface IDActivityTypeLookup extends ISupport
{
    public IDActivityType fetchEmpty();

    public IDActivityType[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDActivityType record) throws PosException;

    public void update(IDActivityType record) throws PosException;

    public void insert(IDActivityType record) throws PosException;
}
