package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.DeltaSetStatusLookup.
 */
public interface IDeltaSetStatusLookup extends uk.co.calvanex.system.iface.ISupport
{
    public IDeltaSet[] fetchByStatus(int status) throws uk.co.calvanex.system.error.VException;
    public IDeltaSet fetchRecord(int flags , IDeltaSet record , int match) throws uk.co.calvanex.system.error.VException;
}
