/*
 * Declares the data-access contract for IProcessFileRef records. It covers a single fetch by
 * BigDecimal id, array fetches (all, by id, by QQuery or by QCondition), int-handle reads through
 * fetchOpen, fetchNext, fetchRecord and fetchClose, and insert, update, post and delete writes.
 * Every method except fetchEmpty declares VException. The same-named server iface supertype needs
 * its full name.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IFetchRecord;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

public interface IProcessFileRefLookup extends ISupport, IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.IProcessFileRefLookup
{
    public IProcessFileRef fetchEmpty();

    public IProcessFileRef fetchEqual(java.math.BigDecimal id) throws VException;

    public IProcessFileRef[] fetchById(java.math.BigDecimal id) throws VException;

    public IProcessFileRef fetchRecord(int handle, IProcessFileRef obj, int cache) throws VException;

    public IProcessFileRef[] fetchAll() throws VException;

    public IProcessFileRef[] fetchQuery(QQuery query) throws VException;

    public IProcessFileRef[] fetchCondition(QCondition condition) throws VException;

    public int fetchOpen(boolean lock) throws VException;

    /**
     * The String overload returns an int handle type shared with fetchNext and fetchClose, whereas
     * the QQuery overload returns IProcessFileRef records outright.
     */
    public int fetchQuery(String sqlQuery) throws VException;

    public int fetchQueryEx(String sqlQuery) throws VException;

    public IProcessFileRef fetchNext(int handle) throws VException;

    public void fetchClose(int handle) throws VException;

    public void delete(IProcessFileRef obj) throws VException;

    public void update(IProcessFileRef obj) throws VException;

    public void insert(IProcessFileRef obj) throws VException;

    public void post(IProcessFileRef obj) throws VException;

    public void deleteAll() throws VException;
}
