package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.DeltaProcessDocumentLookup.
 */
public interface IDeltaProcessDocumentLookup extends uk.co.calvanex.system.iface.ISupport
{
    public IDelta[] fetchByProcessDocument(IProcessDocument record) throws uk.co.calvanex.system.error.VException;
    public IDelta fetchRecord(int method, IDelta record, int maxMatch) throws uk.co.calvanex.system.error.VException;
}
