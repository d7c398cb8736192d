/*
 * Keyed, whole-table, query and cursor reads of document rows sit here, alongside insert, update,
 * delete and post. A cursor read has three steps: fetchOpen, fetchQuery(String) or fetchQueryEx
 * returns an int, fetchNext takes that int as its handle to read rows, and fetchClose takes the
 * same int to end the read. The array-returning methods give back all their matches in one call
 * instead.
 */
package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.ProcessDocumentLookup.
 */
public interface IProcessDocumentLookup extends uk.co.calvanex.system.iface.ISupport
{
    /**
     * Unlike the rest of this interface, both fetchEmpty overloads declare no VException, so
     * callers need no handler around them.
     */
    public IProcessDocument fetchEmpty();
    public IProcessDocument fetchEmpty(java.util.Vector V);
    public IProcessDocument fetchEqual(java.math.BigDecimal id) throws uk.co.calvanex.system.error.VException;
    public IProcessDocument fetchEqual(java.util.Vector V) throws uk.co.calvanex.system.error.VException;
    /**
     * fetchById returns an array for the same BigDecimal key that fetchEqual answers with a single
     * row.
     */
    public IProcessDocument[] fetchById(java.math.BigDecimal id) throws uk.co.calvanex.system.error.VException;
    public IProcessDocument fetchRecord(int mode, IProcessDocument template, int matchingLevel) throws uk.co.calvanex.system.error.VException;
    public IProcessDocument[] fetchAll() throws uk.co.calvanex.system.error.VException;
    public IProcessDocument[] fetchQuery(uk.co.calvanex.system.query.QQuery query) throws uk.co.calvanex.system.error.VException;
    public IProcessDocument[] fetchCondition(uk.co.calvanex.system.query.QCondition condition) throws uk.co.calvanex.system.error.VException;
    public int fetchOpen(boolean HighToLow) throws uk.co.calvanex.system.error.VException;
    /**
     * This String overload returns an int for cursor reading, whereas the QQuery overload returns
     * its rows as an array.
     */
    public int fetchQuery(String query) throws uk.co.calvanex.system.error.VException;
    public int fetchQueryEx(String query) throws uk.co.calvanex.system.error.VException;
    public IProcessDocument fetchNext(int handle) throws uk.co.calvanex.system.error.VException;
    public void fetchClose(int handle) throws uk.co.calvanex.system.error.VException;
    public void delete(IProcessDocument data) throws uk.co.calvanex.system.error.VException;
    public void update(IProcessDocument data) throws uk.co.calvanex.system.error.VException;
    public void update(IProcessDocument data, boolean temp) throws uk.co.calvanex.system.error.VException;
    public void insert(IProcessDocument data) throws uk.co.calvanex.system.error.VException;
    public void insert(IProcessDocument data, boolean temp) throws uk.co.calvanex.system.error.VException;
    public void post(IProcessDocument data) throws uk.co.calvanex.system.error.VException;
}
