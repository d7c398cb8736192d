/*
 * Exception rows get the same reads and writes that IProcessDocumentLookup gives documents: keyed
 * fetches by BigDecimal id or by a Vector, array fetches of all rows or by query, cursor reads,
 * and insert, update, delete and post. A cursor read starts with fetchOpen, fetchQuery(String) or
 * fetchQueryEx, whose int result is the handle that fetchNext reads with and fetchClose ends.
 */
package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.ProcessExceptionLookup.
 */
public interface IProcessExceptionLookup extends uk.co.calvanex.system.iface.ISupport
{
    /**
     * fetchEmpty and its Vector overload declare no VException, so no handler is needed around
     * them.
     */
    public IProcessException fetchEmpty();
    public IProcessException fetchEmpty(java.util.Vector keyStrings);
    public IProcessException fetchEqual(java.math.BigDecimal id) throws uk.co.calvanex.system.error.VException;
    /**
     * Both fetchEqual overloads return one row, whereas fetchById returns an array for its id.
     */
    public IProcessException fetchEqual(java.util.Vector keyStrings) throws uk.co.calvanex.system.error.VException;
    public IProcessException[] fetchById(java.math.BigDecimal id) throws uk.co.calvanex.system.error.VException;
    /**
     * fetchRecord takes an example row between two int arguments and returns one row, the same
     * shape as fetchRecord on the index lookups in this package.
     */
    public IProcessException fetchRecord(int flags, IProcessException exampleData, int searchFlags) throws uk.co.calvanex.system.error.VException;
    public IProcessException[] fetchAll() throws uk.co.calvanex.system.error.VException;
    public IProcessException[] fetchQuery(uk.co.calvanex.system.query.QQuery query) throws uk.co.calvanex.system.error.VException;
    public IProcessException[] fetchCondition(uk.co.calvanex.system.query.QCondition condition) throws uk.co.calvanex.system.error.VException;
    public int fetchOpen(boolean reverse) throws uk.co.calvanex.system.error.VException;
    public int fetchQuery(String condition) throws uk.co.calvanex.system.error.VException;
    public int fetchQueryEx(String condition) throws uk.co.calvanex.system.error.VException;
    public IProcessException fetchNext(int handle) throws uk.co.calvanex.system.error.VException;
    public void fetchClose(int handle) throws uk.co.calvanex.system.error.VException;
    public void delete(IProcessException record) throws uk.co.calvanex.system.error.VException;
    public void update(IProcessException record) throws uk.co.calvanex.system.error.VException;
    public void update(IProcessException record, boolean updateCache) throws uk.co.calvanex.system.error.VException;
    public void insert(IProcessException record) throws uk.co.calvanex.system.error.VException;
    public void insert(IProcessException record, boolean updateCache) throws uk.co.calvanex.system.error.VException;
    public void post(IProcessException record) throws uk.co.calvanex.system.error.VException;
}
