/*
 * Declares fetch, delete, update and insert access to credit type records. fetchQuery returns an
 * array for a QQuery, and all methods but fetchEmpty may throw PosException.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up credit type rows of the corporate database.
 */
public interface IDCreditTypeLookup extends ISupport
{
    public IDCreditType fetchEmpty();

    public IDCreditType[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDCreditType record) throws PosException;

    public void update(IDCreditType record) throws PosException;

    public void insert(IDCreditType record) throws PosException;
}
