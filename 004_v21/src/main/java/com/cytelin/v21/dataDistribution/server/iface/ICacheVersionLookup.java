package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.CacheVersionLookup.
 */
public interface ICacheVersionLookup extends uk.co.calvanex.system.iface.ISupport
{
    public ICache[] fetchByCacheVersion(java.math.BigDecimal cacheVersion) throws uk.co.calvanex.system.error.VException;
    public ICache fetchRecord(int fetchMode, ICache data, int verify) throws uk.co.calvanex.system.error.VException;
}
