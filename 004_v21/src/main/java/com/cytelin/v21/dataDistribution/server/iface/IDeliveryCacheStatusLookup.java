package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.DeliveryCacheStatusLookup.
 */
public interface IDeliveryCacheStatusLookup extends uk.co.calvanex.system.iface.ISupport
{
    public IDeliveryCache[] fetchByStatus(int arg) throws uk.co.calvanex.system.error.VException;
    public IDeliveryCache fetchRecord(int flags,IDeliveryCache record,int matchLevel) throws uk.co.calvanex.system.error.VException;
}
