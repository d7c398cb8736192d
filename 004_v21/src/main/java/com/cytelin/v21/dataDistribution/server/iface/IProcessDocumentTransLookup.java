package com.cytelin.v21.dataDistribution.server.iface;

/**
 * Lookup over one index of the data distribution server's own tables. Implemented by
 * com.cytelin.v21.codegen.db.ProcessDocumentTransLookup.
 */
public interface IProcessDocumentTransLookup extends uk.co.calvanex.system.iface.ISupport
{
    public IProcessDocument[] fetchByProcessTrans(IProcessTrans processTrans) throws uk.co.calvanex.system.error.VException;
    public IProcessDocument fetchRecord(int flags, IProcessDocument record, int match) throws uk.co.calvanex.system.error.VException;
}
