/*
 * Declares a secondary lookup of cache records by a BigDecimal cacheVersion that returns every
 * match as an array, plus fetchRecord taking a fetch option and checkField.
 */
package com.cytelin.v21.codegen.db;

public interface ICacheVersionLookup extends uk.co.calvanex.system.iface.ISupport, uk.co.calvanex.system.iface.IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.ICacheVersionLookup {

   public com.cytelin.v21.dataDistribution.server.iface.ICache[] fetchByCacheVersion(java.math.BigDecimal cacheVersion) throws uk.co.calvanex.system.error.VException;

   public com.cytelin.v21.dataDistribution.server.iface.ICache fetchRecord(int fetchOption, com.cytelin.v21.dataDistribution.server.iface.ICache record, int checkField) throws uk.co.calvanex.system.error.VException;

}
