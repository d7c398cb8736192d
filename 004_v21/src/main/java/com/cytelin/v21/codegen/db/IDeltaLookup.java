package com.cytelin.v21.codegen.db;

/**
 * Declares the lookup contract for delta records whose key is a pair of related records, a process
 * document and a delta set, rather than a plain value. It merges the platform support and
 * fetch-record interfaces with the data-distribution IDeltaLookup. It also provides empty-record
 * creation, array and cursor reads, single-record writes and a bulk deleteAll.
 */
public interface IDeltaLookup extends uk.co.calvanex.system.iface.ISupport, uk.co.calvanex.system.iface.IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.IDeltaLookup {

   public com.cytelin.v21.dataDistribution.server.iface.IDelta fetchEmpty();

   /**
    * Both references are needed to address one delta; fetchByProcessDocument takes only the
    * process document and returns an array of its deltas.
    */
   public com.cytelin.v21.dataDistribution.server.iface.IDelta fetchEqual(com.cytelin.v21.dataDistribution.server.iface.IProcessDocument processDocument, com.cytelin.v21.dataDistribution.server.iface.IDeltaSet deltaSet) throws uk.co.calvanex.system.error.VException;

   public com.cytelin.v21.dataDistribution.server.iface.IDelta[] fetchByProcessDocument(com.cytelin.v21.dataDistribution.server.iface.IProcessDocument processDocument) throws uk.co.calvanex.system.error.VException;

   public com.cytelin.v21.dataDistribution.server.iface.IDelta fetchRecord(int fetchOption, com.cytelin.v21.dataDistribution.server.iface.IDelta record, int checkField) throws uk.co.calvanex.system.error.VException;
   public com.cytelin.v21.dataDistribution.server.iface.IDelta[] fetchAll() throws uk.co.calvanex.system.error.VException;
   public com.cytelin.v21.dataDistribution.server.iface.IDelta[] fetchQuery(uk.co.calvanex.system.query.QQuery q) throws uk.co.calvanex.system.error.VException;

   /**
    * Accepts a bare condition instead of a full QQuery.
    */
   public com.cytelin.v21.dataDistribution.server.iface.IDelta[] fetchCondition(uk.co.calvanex.system.query.QCondition q) throws uk.co.calvanex.system.error.VException;
   /**
    * fetchOpen and the two string query methods return an int handle that fetchNext reads through
    * and fetchClose releases.
    */
   public int fetchOpen(boolean readOnly) throws uk.co.calvanex.system.error.VException;
   public int fetchQuery(String query) throws uk.co.calvanex.system.error.VException;
   public int fetchQueryEx(String query) throws uk.co.calvanex.system.error.VException;
   public com.cytelin.v21.dataDistribution.server.iface.IDelta fetchNext(int fetchHandle) throws uk.co.calvanex.system.error.VException;
   public void fetchClose(int fetchHandle) throws uk.co.calvanex.system.error.VException;

   public void delete(com.cytelin.v21.dataDistribution.server.iface.IDelta record) throws uk.co.calvanex.system.error.VException;
   public void update(com.cytelin.v21.dataDistribution.server.iface.IDelta record) throws uk.co.calvanex.system.error.VException;
   public void insert(com.cytelin.v21.dataDistribution.server.iface.IDelta record) throws uk.co.calvanex.system.error.VException;
   public void post(com.cytelin.v21.dataDistribution.server.iface.IDelta record) throws uk.co.calvanex.system.error.VException;
   public void deleteAll() throws uk.co.calvanex.system.error.VException;

}
