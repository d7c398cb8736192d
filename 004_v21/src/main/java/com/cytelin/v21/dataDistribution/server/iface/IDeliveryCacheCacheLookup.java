package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.DeliveryCacheCacheLookup.
 */
public interface IDeliveryCacheCacheLookup extends uk.co.calvanex.system.iface.ISupport
{
    public IDeliveryCache[] fetchByCache(ICache cache) throws uk.co.calvanex.system.error.VException;
    public IDeliveryCache fetchRecord(int source, IDeliveryCache data, int match) throws uk.co.calvanex.system.error.VException;
}
