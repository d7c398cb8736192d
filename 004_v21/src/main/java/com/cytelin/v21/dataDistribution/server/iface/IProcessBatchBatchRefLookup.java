package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.ProcessBatchBatchRefLookup.
 */
public interface IProcessBatchBatchRefLookup extends uk.co.calvanex.system.iface.ISupport
{
    public IProcessBatch[] fetchByBatchRef(java.lang.String batchRef) throws uk.co.calvanex.system.error.VException;
    public IProcessBatch fetchRecord(int lockLevel, IProcessBatch pattern, int options) throws uk.co.calvanex.system.error.VException;
}
