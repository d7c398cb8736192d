/*
 * Declares reads and writes of IDeltaSet rows keyed by a BigDecimal id. Results come as one row
 * from fetchEqual, as arrays by id, in full, from a QQuery or from a QCondition, or stepwise. In
 * the stepwise read, fetchOpen and the String fetchQuery return an int of the type that fetchNext
 * and fetchClose accept. Writes go through delete, update, insert and post. All members but
 * fetchEmpty declare VException.
 */
package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.DeltaSetLookup.
 */
public interface IDeltaSetLookup extends uk.co.calvanex.system.iface.ISupport
{
    public IDeltaSet fetchEmpty();
    public IDeltaSet fetchEmpty(java.util.Vector keyStrings);
    public IDeltaSet fetchEqual(java.math.BigDecimal id) throws uk.co.calvanex.system.error.VException;
    public IDeltaSet fetchEqual(java.util.Vector keyStrings) throws uk.co.calvanex.system.error.VException;
    public IDeltaSet[] fetchById(java.math.BigDecimal id) throws uk.co.calvanex.system.error.VException;
    /**
     * Its IDeltaSet parameter is named key, and two ints named flags and matchLevel surround it.
     */
    public IDeltaSet fetchRecord(int flags, IDeltaSet key, int matchLevel) throws uk.co.calvanex.system.error.VException;
    public IDeltaSet[] fetchAll() throws uk.co.calvanex.system.error.VException;
    public IDeltaSet[] fetchQuery(uk.co.calvanex.system.query.QQuery query) throws uk.co.calvanex.system.error.VException;
    public IDeltaSet[] fetchCondition(uk.co.calvanex.system.query.QCondition condition) throws uk.co.calvanex.system.error.VException;
    public int fetchOpen(boolean reverse) throws uk.co.calvanex.system.error.VException;
    public int fetchQuery(String query) throws uk.co.calvanex.system.error.VException;
    public int fetchQueryEx(String query) throws uk.co.calvanex.system.error.VException;
    public IDeltaSet fetchNext(int handle) throws uk.co.calvanex.system.error.VException;
    public void fetchClose(int handle) throws uk.co.calvanex.system.error.VException;
    public void delete(IDeltaSet data) throws uk.co.calvanex.system.error.VException;
    public void update(IDeltaSet data) throws uk.co.calvanex.system.error.VException;
    /**
     * The plain update and insert have partners that add a boolean named cacheOnly.
     */
    public void update(IDeltaSet data, boolean cacheOnly) throws uk.co.calvanex.system.error.VException;
    public void insert(IDeltaSet data) throws uk.co.calvanex.system.error.VException;
    public void insert(IDeltaSet data, boolean cacheOnly) throws uk.co.calvanex.system.error.VException;
    public void post(IDeltaSet data) throws uk.co.calvanex.system.error.VException;
}
