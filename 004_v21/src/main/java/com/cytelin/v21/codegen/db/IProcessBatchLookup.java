/*
 * Declares the data-access contract for IProcessBatch records: a fetch by BigDecimal id, array
 * fetches (all, by id, by QQuery or by QCondition), handle-based reads through fetchOpen,
 * fetchNext and fetchClose, and insert, update, post and delete writes. Only fetchEmpty declares
 * no VException. The same-named server iface supertype is fully qualified to avoid a name clash.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessBatch;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IFetchRecord;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

public interface IProcessBatchLookup extends ISupport, IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.IProcessBatchLookup
{
    public IProcessBatch fetchEmpty();

    public IProcessBatch fetchEqual(java.math.BigDecimal id) throws VException;

    public IProcessBatch[] fetchById(java.math.BigDecimal id) throws VException;

    public IProcessBatch fetchRecord(int handle, IProcessBatch obj, int cache) throws VException;

    public IProcessBatch[] fetchAll() throws VException;

    public IProcessBatch[] fetchQuery(QQuery query) throws VException;

    public IProcessBatch[] fetchCondition(QCondition condition) throws VException;

    public int fetchOpen(boolean lock) throws VException;

    /**
     * Unlike fetchQuery(QQuery), which returns records, this String overload yields an int, the
     * type that fetchNext and fetchClose accept as their handle.
     */
    public int fetchQuery(String sqlQuery) throws VException;

    public int fetchQueryEx(String sqlQuery) throws VException;

    public IProcessBatch fetchNext(int handle) throws VException;

    public void fetchClose(int handle) throws VException;

    public void delete(IProcessBatch obj) throws VException;

    public void update(IProcessBatch obj) throws VException;

    public void insert(IProcessBatch obj) throws VException;

    public void post(IProcessBatch obj) throws VException;

    public void deleteAll() throws VException;
}
