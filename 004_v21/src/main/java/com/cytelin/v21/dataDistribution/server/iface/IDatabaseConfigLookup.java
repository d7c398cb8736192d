/*
 * Declares reads and writes of IDatabaseConfig rows, whose single-row key is the pair of Strings
 * parameterTypeCode and parameter. Reads return one row, an array, or an int from fetchOpen and
 * the String fetchQuery. That int matches the parameter type of fetchNext and fetchClose. Writes
 * go through delete, update, insert and post. All members but the fetchEmpty pair declare
 * VException.
 */
package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.DatabaseConfigLookup.
 */
public interface IDatabaseConfigLookup extends uk.co.calvanex.system.iface.ISupport
{
    public IDatabaseConfig fetchEmpty();
    public IDatabaseConfig fetchEmpty(java.util.Vector keyStrings);
    /**
     * The type code comes first, then the parameter. Both are String, so a call with them swapped
     * still compiles.
     */
    public IDatabaseConfig fetchEqual(String parameterTypeCode, String parameter) throws uk.co.calvanex.system.error.VException;
    public IDatabaseConfig fetchEqual(java.util.Vector keyStrings) throws uk.co.calvanex.system.error.VException;
    /**
     * Takes only the type code, the first fetchEqual key part, and returns IDatabaseConfig[]
     * instead of one row.
     */
    public IDatabaseConfig[] fetchByParameterTypeCode(String parameterTypeCode) throws uk.co.calvanex.system.error.VException;
    public IDatabaseConfig fetchRecord(int nrRecords, IDatabaseConfig startRecord, int matchKeys) throws uk.co.calvanex.system.error.VException;
    public IDatabaseConfig[] fetchAll() throws uk.co.calvanex.system.error.VException;
    public IDatabaseConfig[] fetchQuery(uk.co.calvanex.system.query.QQuery query) throws uk.co.calvanex.system.error.VException;
    public IDatabaseConfig[] fetchCondition(uk.co.calvanex.system.query.QCondition condition) throws uk.co.calvanex.system.error.VException;
    public int fetchOpen(boolean load) throws uk.co.calvanex.system.error.VException;
    public int fetchQuery(String query) throws uk.co.calvanex.system.error.VException;
    public int fetchQueryEx(String query) throws uk.co.calvanex.system.error.VException;
    public IDatabaseConfig fetchNext(int handle) throws uk.co.calvanex.system.error.VException;
    public void fetchClose(int handle) throws uk.co.calvanex.system.error.VException;
    public void delete(IDatabaseConfig record) throws uk.co.calvanex.system.error.VException;
    public void update(IDatabaseConfig record) throws uk.co.calvanex.system.error.VException;
    /**
     * The two-argument update and insert add a boolean named cacheOnly; the one-argument forms
     * take no flag.
     */
    public void update(IDatabaseConfig record, boolean cacheOnly) throws uk.co.calvanex.system.error.VException;
    public void insert(IDatabaseConfig record) throws uk.co.calvanex.system.error.VException;
    public void insert(IDatabaseConfig record, boolean cacheOnly) throws uk.co.calvanex.system.error.VException;
    public void post(IDatabaseConfig record) throws uk.co.calvanex.system.error.VException;
}
