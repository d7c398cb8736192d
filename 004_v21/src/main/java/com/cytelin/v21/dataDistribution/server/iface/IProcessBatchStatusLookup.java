package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.ProcessBatchBatchStatusLookup.
 */
public interface IProcessBatchStatusLookup extends uk.co.calvanex.system.iface.ISupport
{
    public IProcessBatch[] fetchByStatus(int status) throws uk.co.calvanex.system.error.VException;
    public IProcessBatch fetchRecord(int lockLevel, IProcessBatch pattern, int options) throws uk.co.calvanex.system.error.VException;
}
