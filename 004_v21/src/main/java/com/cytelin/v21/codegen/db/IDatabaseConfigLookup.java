/*
 * Declares the lookup contract for database configuration records identified by the pair
 * parameterTypeCode and parameterName. It joins the platform support and fetch-record interfaces
 * with the data-distribution IDatabaseConfigLookup. Besides keyed reads it offers array queries,
 * handle-based cursors, single-record writes and a bulk deleteAll, the same shape of methods
 * DocumentCountLookup implements for its own record.
 */
package com.cytelin.v21.codegen.db;

public interface IDatabaseConfigLookup extends uk.co.calvanex.system.iface.ISupport, uk.co.calvanex.system.iface.IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfigLookup {

   public com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig fetchEmpty();

   /**
    * Both string parts are needed to address one record; fetchByParameterTypeCode takes only the
    * first part and so returns an array of all records under that type code.
    */
   public com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig fetchEqual(java.lang.String parameterTypeCode, java.lang.String parameterName) throws uk.co.calvanex.system.error.VException;

   public com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig[] fetchByParameterTypeCode(java.lang.String parameterTypeCode) throws uk.co.calvanex.system.error.VException;

   public com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig fetchRecord(int fetchOption, com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig record, int checkField) throws uk.co.calvanex.system.error.VException;
   public com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig[] fetchAll() throws uk.co.calvanex.system.error.VException;
   public com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig[] fetchQuery(uk.co.calvanex.system.query.QQuery q) throws uk.co.calvanex.system.error.VException;

   /**
    * Takes a bare condition, where the overload above needs a full QQuery.
    */
   public com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig[] fetchCondition(uk.co.calvanex.system.query.QCondition q) throws uk.co.calvanex.system.error.VException;
   /**
    * The int returned by fetchOpen, fetchQuery(String) or fetchQueryEx is the handle that
    * fetchNext and fetchClose expect.
    */
   public int fetchOpen(boolean readOnly) throws uk.co.calvanex.system.error.VException;
   public int fetchQuery(String query) throws uk.co.calvanex.system.error.VException;
   public int fetchQueryEx(String query) throws uk.co.calvanex.system.error.VException;
   public com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig fetchNext(int fetchHandle) throws uk.co.calvanex.system.error.VException;
   public void fetchClose(int fetchHandle) throws uk.co.calvanex.system.error.VException;

   public void delete(com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig record) throws uk.co.calvanex.system.error.VException;
   public void update(com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig record) throws uk.co.calvanex.system.error.VException;
   public void insert(com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig record) throws uk.co.calvanex.system.error.VException;
   public void post(com.cytelin.v21.dataDistribution.server.iface.IDatabaseConfig record) throws uk.co.calvanex.system.error.VException;
   public void deleteAll() throws uk.co.calvanex.system.error.VException;

}
