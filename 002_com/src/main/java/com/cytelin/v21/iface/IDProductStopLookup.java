/*
 * Declares store operations for product stop records: fetchEmpty takes no argument and returns one
 * record, fetchQuery returns matches for a QQuery, and delete, update and insert act on one
 * record.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up product stop rows of the corporate database.
 */
public interface IDProductStopLookup extends ISupport
{
    public IDProductStop fetchEmpty();

    public IDProductStop[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDProductStop record) throws PosException;

    public void update(IDProductStop record) throws PosException;

    public void insert(IDProductStop record) throws PosException;
}
