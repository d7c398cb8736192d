/*
 * Declares the bank record operations of the corporate database as an ISupport service. Only
 * fetchEmpty declares no PosException, so callers of the other operations must handle that
 * exception.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDBank;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up Bank rows of the corporate database.
 */
public interface IDBankLookup extends ISupport
{
    /**
     * Builds a blank record to fill and pass to insert.
     */
    public IDBank fetchEmpty();

    public IDBank[] fetchQuery(QQuery query) throws PosException;

    public void delete(IDBank record) throws PosException;

    public void update(IDBank record) throws PosException;

    public void insert(IDBank record) throws PosException;
}
