/*
 * Declares the data-access contract for IProcessDocument records. It offers a single fetch by
 * BigDecimal id, array fetches (all, by id, by QQuery or by QCondition), int-handle reads with
 * fetchOpen, fetchNext, fetchRecord and fetchClose, and insert, update, post and delete writes. It
 * extends the same-named server iface interface, which is why that supertype is spelled out fully
 * qualified.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IFetchRecord;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

public interface IProcessDocumentLookup extends ISupport, IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.IProcessDocumentLookup
{
    public IProcessDocument fetchEmpty();

    public IProcessDocument fetchEqual(java.math.BigDecimal id) throws VException;

    public IProcessDocument[] fetchById(java.math.BigDecimal id) throws VException;

    public IProcessDocument fetchRecord(int handle, IProcessDocument obj, int cache) throws VException;

    public IProcessDocument[] fetchAll() throws VException;

    public IProcessDocument[] fetchQuery(QQuery query) throws VException;

    public IProcessDocument[] fetchCondition(QCondition condition) throws VException;

    public int fetchOpen(boolean lock) throws VException;

    /**
     * The SQL-string overload returns an int rather than records, so results come back through
     * fetchNext on that int instead of as an array.
     */
    public int fetchQuery(String sqlQuery) throws VException;

    public int fetchQueryEx(String sqlQuery) throws VException;

    public IProcessDocument fetchNext(int handle) throws VException;

    public void fetchClose(int handle) throws VException;

    public void delete(IProcessDocument obj) throws VException;

    public void update(IProcessDocument obj) throws VException;

    public void insert(IProcessDocument obj) throws VException;

    public void post(IProcessDocument obj) throws VException;

    public void deleteAll() throws VException;
}
