package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.CacheOrgUnitLookup.
 */
public interface ICacheOrgUnitLookup extends uk.co.calvanex.system.iface.ISupport
{
    public ICache[] fetchByOrgUnitId(java.math.BigDecimal orgUnitId) throws uk.co.calvanex.system.error.VException;
    public ICache fetchRecord(int accessMode, ICache data, int intention) throws uk.co.calvanex.system.error.VException;
}
