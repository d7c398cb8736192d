/*
 * Declares reads and writes of IProcessBatch rows keyed by a BigDecimal id. Searching by batchRef
 * belongs to IProcessBatchBatchRefLookup, not to this type. fetchEqual returns one row, and
 * fetchById, fetchAll, fetchQuery with a QQuery and fetchCondition return arrays. fetchOpen and
 * the String fetchQuery return the int type that fetchNext and fetchClose take. Writes go through
 * delete, update, insert and post, and all but fetchEmpty declare VException.
 */
package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.ProcessBatchLookup.
 */
public interface IProcessBatchLookup extends uk.co.calvanex.system.iface.ISupport
{
    public IProcessBatch fetchEmpty();
    public IProcessBatch fetchEmpty(java.util.Vector keyStrings);
    /**
     * Takes the same id as fetchById but returns one IProcessBatch instead of an array.
     */
    public IProcessBatch fetchEqual(java.math.BigDecimal id) throws uk.co.calvanex.system.error.VException;
    public IProcessBatch fetchEqual(java.util.Vector keyStrings) throws uk.co.calvanex.system.error.VException;
    public IProcessBatch[] fetchById(java.math.BigDecimal id) throws uk.co.calvanex.system.error.VException;
    public IProcessBatch fetchRecord(int flags, IProcessBatch record, int match) throws uk.co.calvanex.system.error.VException;
    public IProcessBatch[] fetchAll() throws uk.co.calvanex.system.error.VException;
    public IProcessBatch[] fetchQuery(uk.co.calvanex.system.query.QQuery query) throws uk.co.calvanex.system.error.VException;
    public IProcessBatch[] fetchCondition(uk.co.calvanex.system.query.QCondition condition) throws uk.co.calvanex.system.error.VException;
    /**
     * The boolean here is named descending; the signature alone sets no meaning for it.
     */
    public int fetchOpen(boolean descending) throws uk.co.calvanex.system.error.VException;
    public int fetchQuery(String query) throws uk.co.calvanex.system.error.VException;
    public int fetchQueryEx(String query) throws uk.co.calvanex.system.error.VException;
    public IProcessBatch fetchNext(int handle) throws uk.co.calvanex.system.error.VException;
    public void fetchClose(int handle) throws uk.co.calvanex.system.error.VException;
    public void delete(IProcessBatch record) throws uk.co.calvanex.system.error.VException;
    public void update(IProcessBatch record) throws uk.co.calvanex.system.error.VException;
    /**
     * Adds a boolean named cacheOnly to the plain update; insert has a matching pair of forms.
     */
    public void update(IProcessBatch record, boolean cacheOnly) throws uk.co.calvanex.system.error.VException;
    public void insert(IProcessBatch record) throws uk.co.calvanex.system.error.VException;
    public void insert(IProcessBatch record,boolean cacheOnly) throws uk.co.calvanex.system.error.VException;
    public void post(IProcessBatch record) throws uk.co.calvanex.system.error.VException;
}
