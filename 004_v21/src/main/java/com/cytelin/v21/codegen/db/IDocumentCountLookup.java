/*
 * Declares the data-access contract for IDocumentCount records. It covers a single fetch by
 * BigDecimal id, array fetches (all records, by batch id, by QQuery or by QCondition), int-handle
 * reads closed through fetchClose, and insert, update, post and delete writes. Unlike most sibling
 * lookups, its array key method is fetchByBatchId rather than fetchById. The same-named server
 * iface supertype is fully qualified.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IDocumentCount;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IFetchRecord;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

public interface IDocumentCountLookup extends ISupport, IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.IDocumentCountLookup
{
    public IDocumentCount fetchEmpty();

    public IDocumentCount fetchEqual(java.math.BigDecimal id) throws VException;

    public IDocumentCount[] fetchByBatchId(java.math.BigDecimal batchId) throws VException;

    public IDocumentCount fetchRecord(int handle, IDocumentCount obj, int cache) throws VException;

    public IDocumentCount[] fetchAll() throws VException;

    public IDocumentCount[] fetchQuery(QQuery query) throws VException;

    public IDocumentCount[] fetchCondition(QCondition condition) throws VException;

    public int fetchOpen(boolean lock) throws VException;

    /**
     * This overload takes raw SQL text and returns an int, unlike the QQuery overload, which
     * returns IDocumentCount records. fetchQueryEx has the same signature shape.
     */
    public int fetchQuery(String sqlQuery) throws VException;

    public int fetchQueryEx(String sqlQuery) throws VException;

    public IDocumentCount fetchNext(int handle) throws VException;

    public void fetchClose(int handle) throws VException;

    public void delete(IDocumentCount obj) throws VException;

    public void update(IDocumentCount obj) throws VException;

    public void insert(IDocumentCount obj) throws VException;

    public void post(IDocumentCount obj) throws VException;

    public void deleteAll() throws VException;
}
