/*
 * Declares data access for reason rows. There is no fetch by id, only fetchEmpty and fetchQuery
 * for reads. Changes are made with delete, update and insert.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up reason rows of the corporate database.
 */
public interface IDReasonLookup extends ISupport
{
    public IDReason fetchEmpty();

    public IDReason[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDReason record) throws PosException;

    public void update(IDReason record) throws PosException;

    public void insert(IDReason record) throws PosException;
}
