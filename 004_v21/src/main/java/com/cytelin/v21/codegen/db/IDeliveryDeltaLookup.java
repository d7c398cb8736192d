package com.cytelin.v21.codegen.db;

/**
 * Declares the lookup contract for delivery delta records keyed by a single BigDecimal id. It
 * joins the platform support and fetch-record interfaces with the data-distribution
 * IDeliveryDeltaLookup. It provides empty-record creation, keyed and array reads, cursor reads by
 * handle, single-record writes and a bulk deleteAll, in the pattern DocumentCountLookup
 * implements.
 */
public interface IDeliveryDeltaLookup extends uk.co.calvanex.system.iface.ISupport, uk.co.calvanex.system.iface.IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.IDeliveryDeltaLookup {

   public com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta fetchEmpty();

   /**
    * Yields one record for the id; fetchById takes the same id but returns an array.
    */
   public com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta fetchEqual(java.math.BigDecimal id) throws uk.co.calvanex.system.error.VException;

   public com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta[] fetchById(java.math.BigDecimal id) throws uk.co.calvanex.system.error.VException;

   public com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta fetchRecord(int fetchOption, com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta record, int checkField) throws uk.co.calvanex.system.error.VException;
   public com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta[] fetchAll() throws uk.co.calvanex.system.error.VException;
   public com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta[] fetchQuery(uk.co.calvanex.system.query.QQuery q) throws uk.co.calvanex.system.error.VException;

   /**
    * Takes only a condition, whereas the overload above takes a complete QQuery.
    */
   public com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta[] fetchCondition(uk.co.calvanex.system.query.QCondition q) throws uk.co.calvanex.system.error.VException;
   /**
    * Each of fetchOpen, fetchQuery(String) and fetchQueryEx returns an int handle, which is given
    * to fetchNext per record and then to fetchClose.
    */
   public int fetchOpen(boolean readOnly) throws uk.co.calvanex.system.error.VException;
   public int fetchQuery(String query) throws uk.co.calvanex.system.error.VException;
   public int fetchQueryEx(String query) throws uk.co.calvanex.system.error.VException;
   public com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta fetchNext(int fetchHandle) throws uk.co.calvanex.system.error.VException;
   public void fetchClose(int fetchHandle) throws uk.co.calvanex.system.error.VException;

   public void delete(com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta record) throws uk.co.calvanex.system.error.VException;
   public void update(com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta record) throws uk.co.calvanex.system.error.VException;
   public void insert(com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta record) throws uk.co.calvanex.system.error.VException;
   public void post(com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta record) throws uk.co.calvanex.system.error.VException;
   public void deleteAll() throws uk.co.calvanex.system.error.VException;

}
