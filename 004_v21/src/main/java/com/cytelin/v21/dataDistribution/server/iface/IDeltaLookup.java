/*
 * Declares reads and writes of IDelta rows, whose single-row key is two records, an
 * IProcessDocument and an IDeltaSet, instead of a number. Arrays come by process document, in
 * full, from a QQuery or from a QCondition. fetchOpen and the String fetchQuery return the int
 * type that fetchNext and fetchClose take. Writes go through delete, update, insert and post.
 * Everything except fetchEmpty declares VException.
 */
package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.DeltaLookup.
 */
public interface IDeltaLookup extends uk.co.calvanex.system.iface.ISupport
{
    public IDelta fetchEmpty();
    public IDelta fetchEmpty(java.util.Vector keyStrings);
    /**
     * Takes the process document first and the delta set second. The two types differ, so a
     * swapped call does not compile.
     */
    public IDelta fetchEqual(IProcessDocument processDocument, IDeltaSet deltaSet) throws uk.co.calvanex.system.error.VException;
    public IDelta fetchEqual(java.util.Vector keyStrings) throws uk.co.calvanex.system.error.VException;
    /**
     * Matches on the process document alone, the first fetchEqual key part, and returns an array.
     * IDeltaProcessDocumentLookup declares the same method.
     */
    public IDelta[] fetchByProcessDocument(IProcessDocument record) throws uk.co.calvanex.system.error.VException;
    public IDelta fetchRecord(int method, IDelta record, int maxMatch) throws uk.co.calvanex.system.error.VException;
    public IDelta[] fetchAll() throws uk.co.calvanex.system.error.VException;
    public IDelta[] fetchQuery(uk.co.calvanex.system.query.QQuery query) throws uk.co.calvanex.system.error.VException;
    public IDelta[] fetchCondition(uk.co.calvanex.system.query.QCondition condition) throws uk.co.calvanex.system.error.VException;
    public int fetchOpen(boolean reverse) throws uk.co.calvanex.system.error.VException;
    public int fetchQuery(String querydef) throws uk.co.calvanex.system.error.VException;
    public int fetchQueryEx(String querydef) throws uk.co.calvanex.system.error.VException;
    public IDelta fetchNext(int handle) throws uk.co.calvanex.system.error.VException;
    public void fetchClose(int handle) throws uk.co.calvanex.system.error.VException;
    public void delete(IDelta record) throws uk.co.calvanex.system.error.VException;
    public void update(IDelta record) throws uk.co.calvanex.system.error.VException;
    public void update(IDelta record, boolean noDB) throws uk.co.calvanex.system.error.VException;
    public void insert(IDelta record) throws uk.co.calvanex.system.error.VException;
    public void insert(IDelta record, boolean noDB) throws uk.co.calvanex.system.error.VException;
    public void post(IDelta record) throws uk.co.calvanex.system.error.VException;
}
