package com.cytelin.v21.dataDistribution.server.iface;

/**
 * A row of the data distribution server's own table, as the server's code reads and edits it.
 * Implemented by com.cytelin.v21.codegen.db.DeltaData.
 */
public interface IDelta extends uk.co.calvanex.system.iface.IData
{
    public IDeltaSet getDeltaSet();
    public void setDeltaSet(IDeltaSet newDeltaSet);
    public IProcessDocument getProcessDocument();
    public void setProcessDocument(IProcessDocument newProcessDocument);
    public Object clone();
}
