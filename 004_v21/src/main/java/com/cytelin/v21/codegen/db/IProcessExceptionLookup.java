/*
 * Declares the data-access contract for IProcessException records: a single fetch by BigDecimal
 * id, array fetches (all, by id, by QQuery or by QCondition), int-handle reads via fetchOpen or
 * the SQL overloads then fetchNext and fetchClose, and insert, update, post and delete writes. The
 * same-named server iface supertype is written fully qualified because it shares this interface's
 * simple name.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessException;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IFetchRecord;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

public interface IProcessExceptionLookup extends ISupport, IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.IProcessExceptionLookup
{
    public IProcessException fetchEmpty();

    public IProcessException fetchEqual(java.math.BigDecimal id) throws VException;

    public IProcessException[] fetchById(java.math.BigDecimal id) throws VException;

    public IProcessException fetchRecord(int handle, IProcessException obj, int cache) throws VException;

    public IProcessException[] fetchAll() throws VException;

    public IProcessException[] fetchQuery(QQuery query) throws VException;

    public IProcessException[] fetchCondition(QCondition condition) throws VException;

    public int fetchOpen(boolean lock) throws VException;

    /**
     * This overload differs from fetchQuery(QQuery) only in parameter type, yet it returns an int
     * instead of an IProcessException array, so the argument type decides the result kind.
     */
    public int fetchQuery(String sqlQuery) throws VException;

    public int fetchQueryEx(String sqlQuery) throws VException;

    public IProcessException fetchNext(int handle) throws VException;

    public void fetchClose(int handle) throws VException;

    public void delete(IProcessException obj) throws VException;

    public void update(IProcessException obj) throws VException;

    public void insert(IProcessException obj) throws VException;

    public void post(IProcessException obj) throws VException;

    public void deleteAll() throws VException;
}
