/*
 * Declares a secondary lookup of cache records by orgUnitId that returns every match as an array,
 * alongside a fetchRecord taking a fetch option and a checkField value.
 */
package com.cytelin.v21.codegen.db;

public interface ICacheOrgUnitLookup extends uk.co.calvanex.system.iface.ISupport, uk.co.calvanex.system.iface.IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.ICacheOrgUnitLookup {

   public com.cytelin.v21.dataDistribution.server.iface.ICache[] fetchByOrgUnitId(java.math.BigDecimal orgUnitId) throws uk.co.calvanex.system.error.VException;

   public com.cytelin.v21.dataDistribution.server.iface.ICache fetchRecord(int fetchOption, com.cytelin.v21.dataDistribution.server.iface.ICache record, int checkField) throws uk.co.calvanex.system.error.VException;

}
