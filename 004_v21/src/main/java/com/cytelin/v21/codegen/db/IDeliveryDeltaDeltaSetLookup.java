package com.cytelin.v21.codegen.db;

/**
 * Declares a secondary lookup of delivery delta records by their delta set. The set is passed as
 * an IDeltaSet record rather than an id, and the matches come back as an array, plus fetchRecord
 * with a fetch option and checkField.
 */
public interface IDeliveryDeltaDeltaSetLookup extends uk.co.calvanex.system.iface.ISupport, uk.co.calvanex.system.iface.IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.IDeliveryDeltaDeltaSetLookup {

   public com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta[] fetchByDeltaSet(com.cytelin.v21.dataDistribution.server.iface.IDeltaSet deltaSet) throws uk.co.calvanex.system.error.VException;

   public com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta fetchRecord(int fetchOption, com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta record, int checkField) throws uk.co.calvanex.system.error.VException;

}
