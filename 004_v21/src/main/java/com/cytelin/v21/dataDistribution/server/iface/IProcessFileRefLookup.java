/*
 * File reference rows are read and written here through the same method set as the other
 * process-table lookups: fetches keyed by id or by a Vector, array fetches of all rows, by a
 * QQuery or by a QCondition, cursor reads by int handle, and insert, update, delete and post.
 * Reads by other columns go through IProcessFileRefFileReferenceLookup,
 * IProcessFileRefFileURLLookup and IProcessFileRefStatusLookup.
 */
package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.ProcessFileRefLookup.
 */
public interface IProcessFileRefLookup extends uk.co.calvanex.system.iface.ISupport
{
    /**
     * fetchEmpty and its Vector overload are the only methods here that declare no VException.
     */
    public IProcessFileRef fetchEmpty();
    public IProcessFileRef fetchEmpty(java.util.Vector keyStrings);
    public IProcessFileRef fetchEqual(java.math.BigDecimal id) throws uk.co.calvanex.system.error.VException;
    public IProcessFileRef fetchEqual(java.util.Vector keyStrings) throws uk.co.calvanex.system.error.VException;
    /**
     * fetchById takes the same BigDecimal that IProcessFileRef.getId returns and yields an array,
     * while fetchEqual yields one row.
     */
    public IProcessFileRef[] fetchById(java.math.BigDecimal id) throws uk.co.calvanex.system.error.VException;
    public IProcessFileRef fetchRecord(int option, IProcessFileRef keyrec, int slack) throws uk.co.calvanex.system.error.VException;
    public IProcessFileRef[] fetchAll() throws uk.co.calvanex.system.error.VException;
    public IProcessFileRef[] fetchQuery(uk.co.calvanex.system.query.QQuery query) throws uk.co.calvanex.system.error.VException;
    public IProcessFileRef[] fetchCondition(uk.co.calvanex.system.query.QCondition cond) throws uk.co.calvanex.system.error.VException;
    /**
     * fetchOpen, fetchQuery(String) and fetchQueryEx return the int that fetchNext and fetchClose
     * take as fetchid, and fetchClose ends the read.
     */
    public int fetchOpen(boolean forward) throws uk.co.calvanex.system.error.VException;
    public int fetchQuery(String query) throws uk.co.calvanex.system.error.VException;
    public int fetchQueryEx(String query) throws uk.co.calvanex.system.error.VException;
    public IProcessFileRef fetchNext(int fetchid) throws uk.co.calvanex.system.error.VException;
    public void fetchClose(int fetchid) throws uk.co.calvanex.system.error.VException;
    public void delete(IProcessFileRef data) throws uk.co.calvanex.system.error.VException;
    public void update(IProcessFileRef data) throws uk.co.calvanex.system.error.VException;
    public void update(IProcessFileRef data, boolean updateCacheOnly) throws uk.co.calvanex.system.error.VException;
    public void insert(IProcessFileRef data) throws uk.co.calvanex.system.error.VException;
    public void insert(IProcessFileRef data, boolean updateCacheOnly) throws uk.co.calvanex.system.error.VException;
    public void post(IProcessFileRef data) throws uk.co.calvanex.system.error.VException;
}
