/*
 * Declares how code reads and writes ICache rows. A single row comes from a BigDecimal id or a raw
 * Vector. Arrays come by id, in full, from a QQuery or from a QCondition. A stepwise read works
 * through fetchOpen and the String fetchQuery, which return the int type that fetchNext and
 * fetchClose take. Writes go through delete, update, insert and post. Every method except the two
 * fetchEmpty forms declares the checked VException.
 */
package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.CacheLookup.
 */
public interface ICacheLookup extends uk.co.calvanex.system.iface.ISupport
{
    /**
     * Neither fetchEmpty form declares VException, so building a blank record needs no try block.
     */
    public ICache fetchEmpty();
    public ICache fetchEmpty(java.util.Vector keys);
    public ICache fetchEqual(java.math.BigDecimal id) throws uk.co.calvanex.system.error.VException;
    public ICache fetchEqual(java.util.Vector keys) throws uk.co.calvanex.system.error.VException;
    /**
     * Takes the same BigDecimal as fetchEqual but returns ICache[] instead of one row, so callers
     * must check the array length.
     */
    public ICache[] fetchById(java.math.BigDecimal id) throws uk.co.calvanex.system.error.VException;
    public ICache fetchRecord(int cursor, ICache cachekey, int flag) throws uk.co.calvanex.system.error.VException;
    public ICache[] fetchAll() throws uk.co.calvanex.system.error.VException;
    public ICache[] fetchQuery(uk.co.calvanex.system.query.QQuery query) throws uk.co.calvanex.system.error.VException;
    public ICache[] fetchCondition(uk.co.calvanex.system.query.QCondition condition) throws uk.co.calvanex.system.error.VException;
    public int fetchOpen(boolean reverse) throws uk.co.calvanex.system.error.VException;
    /**
     * Shares its name with the QQuery form but takes a String and returns int instead of an array,
     * so the argument type alone picks the overload.
     */
    public int fetchQuery(String wherecond) throws uk.co.calvanex.system.error.VException;
    public int fetchQueryEx(String whereCond) throws uk.co.calvanex.system.error.VException;
    public ICache fetchNext(int queryHandle) throws uk.co.calvanex.system.error.VException;
    public void fetchClose(int queryHandle) throws uk.co.calvanex.system.error.VException;
    public void delete(ICache cddata) throws uk.co.calvanex.system.error.VException;
    public void update(ICache cddata) throws uk.co.calvanex.system.error.VException;
    public void update(ICache cddata, boolean updateCacheOnly) throws uk.co.calvanex.system.error.VException;
    public void insert(ICache cddata) throws uk.co.calvanex.system.error.VException;
    public void insert(ICache cddata, boolean updateCacheOnly) throws uk.co.calvanex.system.error.VException;
    public void post(ICache cddata) throws uk.co.calvanex.system.error.VException;
}
