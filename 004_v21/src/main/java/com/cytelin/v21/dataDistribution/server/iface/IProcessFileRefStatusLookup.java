package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.ProcessFileRefFileReferenceStatusLookup.
 */
public interface IProcessFileRefStatusLookup extends uk.co.calvanex.system.iface.ISupport
{
    public IProcessFileRef[] fetchByStatus(int status) throws uk.co.calvanex.system.error.VException;
    public IProcessFileRef fetchRecord(int flags, IProcessFileRef record, int match) throws uk.co.calvanex.system.error.VException;
}
