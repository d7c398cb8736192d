/*
 * Declares store operations for product link records: fetchEmpty takes no argument and returns one
 * record, fetchQuery returns matching links for a QQuery, and delete, update and insert each act
 * on one record.
 */
package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up product link rows of the corporate database.
 */
public interface IDProductLinkLookup extends ISupport
{
    public IDProductLink fetchEmpty();

    public IDProductLink[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDProductLink record) throws PosException;

    public void update(IDProductLink record) throws PosException;

    public void insert(IDProductLink record) throws PosException;
}
