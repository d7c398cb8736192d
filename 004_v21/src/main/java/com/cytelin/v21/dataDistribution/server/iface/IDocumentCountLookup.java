/*
 * Declares reads and writes of IDocumentCount rows keyed by a BigDecimal batchId, not by an id
 * field. fetchEqual returns one row, while fetchByBatchId, fetchAll, the QQuery fetchQuery and
 * fetchCondition return arrays. fetchOpen and the String fetchQuery return the int type that
 * fetchNext and fetchClose take. Writes go through delete, update, insert and post. Every method
 * except the fetchEmpty pair declares VException.
 */
package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.DocumentCountLookup.
 */
public interface IDocumentCountLookup extends uk.co.calvanex.system.iface.ISupport
{
    public IDocumentCount fetchEmpty();
    public IDocumentCount fetchEmpty(java.util.Vector keyStrings);
    /**
     * Takes the same batchId value that fetchByBatchId takes, but returns a single IDocumentCount
     * instead of an array.
     */
    public IDocumentCount fetchEqual(java.math.BigDecimal batchId) throws uk.co.calvanex.system.error.VException;
    public IDocumentCount fetchEqual(java.util.Vector keyStrings) throws uk.co.calvanex.system.error.VException;
    public IDocumentCount[] fetchByBatchId(java.math.BigDecimal batchId) throws uk.co.calvanex.system.error.VException;
    public IDocumentCount fetchRecord(int flags, IDocumentCount record, int checkFields) throws uk.co.calvanex.system.error.VException;
    public IDocumentCount[] fetchAll() throws uk.co.calvanex.system.error.VException;
    public IDocumentCount[] fetchQuery(uk.co.calvanex.system.query.QQuery q) throws uk.co.calvanex.system.error.VException;
    public IDocumentCount[] fetchCondition(uk.co.calvanex.system.query.QCondition cond) throws uk.co.calvanex.system.error.VException;
    /**
     * The boolean here is named readOnly, while other lookups name the same parameter reverse or
     * descending.
     */
    public int fetchOpen(boolean readOnly) throws uk.co.calvanex.system.error.VException;
    public int fetchQuery(String query) throws uk.co.calvanex.system.error.VException;
    public int fetchQueryEx(String query) throws uk.co.calvanex.system.error.VException;
    public IDocumentCount fetchNext(int fetchHandle) throws uk.co.calvanex.system.error.VException;
    public void fetchClose(int fetchHandle) throws uk.co.calvanex.system.error.VException;
    public void delete(IDocumentCount record) throws uk.co.calvanex.system.error.VException;
    public void update(IDocumentCount record) throws uk.co.calvanex.system.error.VException;
    /**
     * Adds a boolean named updateCacheOnly to the plain update; insert has the same two forms.
     */
    public void update(IDocumentCount record, boolean updateCacheOnly) throws uk.co.calvanex.system.error.VException;
    public void insert(IDocumentCount record) throws uk.co.calvanex.system.error.VException;
    public void insert(IDocumentCount record, boolean updateCacheOnly) throws uk.co.calvanex.system.error.VException;
    public void post(IDocumentCount record) throws uk.co.calvanex.system.error.VException;
}
