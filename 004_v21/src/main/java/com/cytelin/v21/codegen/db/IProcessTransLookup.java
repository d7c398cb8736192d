/*
 * Declares the data-access contract for IProcessTrans records: a fetch by BigDecimal id, array
 * fetches (all, by id, by QQuery or by QCondition), int-handle reads with fetchOpen, fetchNext,
 * fetchRecord and fetchClose, and insert, update, post and delete writes. It extends the
 * same-named server iface interface, so that supertype is fully qualified.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessTrans;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IFetchRecord;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

public interface IProcessTransLookup extends ISupport, IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.IProcessTransLookup
{
    public IProcessTrans fetchEmpty();

    public IProcessTrans fetchEqual(java.math.BigDecimal id) throws VException;

    public IProcessTrans[] fetchById(java.math.BigDecimal id) throws VException;

    public IProcessTrans fetchRecord(int handle, IProcessTrans obj, int cache) throws VException;

    public IProcessTrans[] fetchAll() throws VException;

    public IProcessTrans[] fetchQuery(QQuery query) throws VException;

    public IProcessTrans[] fetchCondition(QCondition condition) throws VException;

    public int fetchOpen(boolean lock) throws VException;

    /**
     * Same parameter count as fetchQuery(QQuery), but this overload takes SQL text and returns an
     * int, the type that fetchNext and fetchClose take.
     */
    public int fetchQuery(String sqlQuery) throws VException;

    public int fetchQueryEx(String sqlQuery) throws VException;

    public IProcessTrans fetchNext(int handle) throws VException;

    public void fetchClose(int handle) throws VException;

    public void delete(IProcessTrans obj) throws VException;

    public void update(IProcessTrans obj) throws VException;

    public void insert(IProcessTrans obj) throws VException;

    public void post(IProcessTrans obj) throws VException;

    public void deleteAll() throws VException;
}
