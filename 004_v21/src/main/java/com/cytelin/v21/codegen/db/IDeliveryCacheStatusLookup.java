package com.cytelin.v21.codegen.db;

/**
 * Declares a secondary lookup of delivery cache records by an int status that returns every match
 * as an array, plus fetchRecord taking a fetch option and checkField.
 */
public interface IDeliveryCacheStatusLookup extends uk.co.calvanex.system.iface.ISupport, uk.co.calvanex.system.iface.IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.IDeliveryCacheStatusLookup {

   public com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache[] fetchByStatus(int status) throws uk.co.calvanex.system.error.VException;

   public com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache fetchRecord(int fetchOption, com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache record, int checkField) throws uk.co.calvanex.system.error.VException;

}
