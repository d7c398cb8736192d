/*
 * Declares a secondary lookup of cache records by an int status that returns all matches as an
 * array, plus fetchRecord with a fetch option and checkField.
 */
package com.cytelin.v21.codegen.db;

public interface ICacheStatusLookup extends uk.co.calvanex.system.iface.ISupport, uk.co.calvanex.system.iface.IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.ICacheStatusLookup {

   public com.cytelin.v21.dataDistribution.server.iface.ICache[] fetchByStatus(int status) throws uk.co.calvanex.system.error.VException;

   public com.cytelin.v21.dataDistribution.server.iface.ICache fetchRecord(int fetchOption, com.cytelin.v21.dataDistribution.server.iface.ICache record, int checkField) throws uk.co.calvanex.system.error.VException;

}
