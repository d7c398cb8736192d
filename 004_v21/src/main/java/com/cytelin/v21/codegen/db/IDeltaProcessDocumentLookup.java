package com.cytelin.v21.codegen.db;

/**
 * Declares a secondary lookup of delta records by their process document, with the same
 * fetchByProcessDocument signature IDeltaLookup declares, returning an array, plus fetchRecord
 * taking a fetch option and checkField.
 */
public interface IDeltaProcessDocumentLookup extends uk.co.calvanex.system.iface.ISupport, uk.co.calvanex.system.iface.IFetchRecord, com.cytelin.v21.dataDistribution.server.iface.IDeltaProcessDocumentLookup {

   public com.cytelin.v21.dataDistribution.server.iface.IDelta[] fetchByProcessDocument(com.cytelin.v21.dataDistribution.server.iface.IProcessDocument processDocument) throws uk.co.calvanex.system.error.VException;

   public com.cytelin.v21.dataDistribution.server.iface.IDelta fetchRecord(int fetchOption, com.cytelin.v21.dataDistribution.server.iface.IDelta record, int checkField) throws uk.co.calvanex.system.error.VException;

}
