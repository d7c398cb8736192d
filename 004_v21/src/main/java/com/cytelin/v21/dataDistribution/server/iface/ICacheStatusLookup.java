package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.CacheStatusLookup.
 */
public interface ICacheStatusLookup extends uk.co.calvanex.system.iface.ISupport
{
    public ICache[] fetchByStatus(int status) throws uk.co.calvanex.system.error.VException;
    public ICache fetchRecord(int accessMode, ICache data, int intention) throws uk.co.calvanex.system.error.VException;
}
