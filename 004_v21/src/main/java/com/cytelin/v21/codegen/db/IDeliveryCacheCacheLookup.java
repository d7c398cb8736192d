package com.cytelin.v21.codegen.db;

/**
 * Declares a secondary lookup of delivery cache records by the cache they refer to. The cache is
 * passed as an ICache record rather than an id, and the matches come back as an array, next to
 * fetchRecord with a fetch option and checkField.
 */
public interface IDeliveryCacheCacheLookup extends uk.co.calvanex.system.iface.ISupport, uk.co.calvanex.system.iface.IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.IDeliveryCacheCacheLookup {

   public com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache[] fetchByCache(com.cytelin.v21.dataDistribution.server.iface.ICache cache) throws uk.co.calvanex.system.error.VException;

   public com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache fetchRecord(int fetchOption, com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache record, int checkField) throws uk.co.calvanex.system.error.VException;

}
