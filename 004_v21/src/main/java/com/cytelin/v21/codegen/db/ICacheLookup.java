/*
 * Declares the full lookup contract for cache records keyed by a single BigDecimal cacheId. It
 * joins the platform support and fetch-record interfaces with the data-distribution ICacheLookup,
 * so one implementation serves both callers. Its methods follow the pattern DocumentCountLookup
 * implements for its own record: single-key reads, array reads, handle-based cursors and
 * single-record writes, plus a bulk deleteAll.
 */
package com.cytelin.v21.codegen.db;

public interface ICacheLookup extends uk.co.calvanex.system.iface.ISupport, uk.co.calvanex.system.iface.IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.ICacheLookup {

   public com.cytelin.v21.dataDistribution.server.iface.ICache fetchEmpty();

   /**
    * Returns at most one record for the cacheId, whereas fetchById takes the same value but
    * returns an array.
    */
   public com.cytelin.v21.dataDistribution.server.iface.ICache fetchEqual(java.math.BigDecimal cacheId) throws uk.co.calvanex.system.error.VException;

   public com.cytelin.v21.dataDistribution.server.iface.ICache[] fetchById(java.math.BigDecimal cacheId) throws uk.co.calvanex.system.error.VException;

   public com.cytelin.v21.dataDistribution.server.iface.ICache fetchRecord(int fetchOption, com.cytelin.v21.dataDistribution.server.iface.ICache record, int checkField) throws uk.co.calvanex.system.error.VException;
   public com.cytelin.v21.dataDistribution.server.iface.ICache[] fetchAll() throws uk.co.calvanex.system.error.VException;
   public com.cytelin.v21.dataDistribution.server.iface.ICache[] fetchQuery(uk.co.calvanex.system.query.QQuery q) throws uk.co.calvanex.system.error.VException;

   /**
    * Takes a bare condition, where the overload above needs a full QQuery.
    */
   public com.cytelin.v21.dataDistribution.server.iface.ICache[] fetchCondition(uk.co.calvanex.system.query.QCondition q) throws uk.co.calvanex.system.error.VException;
   /**
    * fetchOpen, fetchQuery(String) and fetchQueryEx return an int handle that is passed to
    * fetchNext for each record and then to fetchClose.
    */
   public int fetchOpen(boolean readOnly) throws uk.co.calvanex.system.error.VException;
   public int fetchQuery(String query) throws uk.co.calvanex.system.error.VException;
   public int fetchQueryEx(String query) throws uk.co.calvanex.system.error.VException;
   public com.cytelin.v21.dataDistribution.server.iface.ICache fetchNext(int fetchHandle) throws uk.co.calvanex.system.error.VException;
   public void fetchClose(int fetchHandle) throws uk.co.calvanex.system.error.VException;

   public void delete(com.cytelin.v21.dataDistribution.server.iface.ICache record) throws uk.co.calvanex.system.error.VException;
   public void update(com.cytelin.v21.dataDistribution.server.iface.ICache record) throws uk.co.calvanex.system.error.VException;
   public void insert(com.cytelin.v21.dataDistribution.server.iface.ICache record) throws uk.co.calvanex.system.error.VException;
   public void post(com.cytelin.v21.dataDistribution.server.iface.ICache record) throws uk.co.calvanex.system.error.VException;
   public void deleteAll() throws uk.co.calvanex.system.error.VException;

}
