package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.DeliveryDeltaDeltaSetLookup.
 */
public interface IDeliveryDeltaDeltaSetLookup extends uk.co.calvanex.system.iface.ISupport
{
    public IDeliveryDelta[] fetchByDeltaSet(IDeltaSet deltaSet) throws uk.co.calvanex.system.error.VException;
    public IDeliveryDelta fetchRecord(int flags, IDeliveryDelta record, int match) throws uk.co.calvanex.system.error.VException;
}
