package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.ProcessDocumentDocumentNoLookup.
 */
public interface IProcessDocumentDocumentNoLookup extends uk.co.calvanex.system.iface.ISupport
{
    public IProcessDocument[] fetchByDocumentNo(int documentNo) throws uk.co.calvanex.system.error.VException;
    public IProcessDocument fetchRecord(int mode, IProcessDocument template, int matchingLevel) throws uk.co.calvanex.system.error.VException;
}
