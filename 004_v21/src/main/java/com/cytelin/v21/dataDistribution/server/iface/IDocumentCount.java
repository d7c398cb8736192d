package com.cytelin.v21.dataDistribution.server.iface;

/**
 * A row of the data distribution server's own table, as the server's code reads and edits it.
 * Implemented by com.cytelin.v21.codegen.db.DocumentCountData.
 */
public interface IDocumentCount extends uk.co.calvanex.system.iface.IData
{
    public java.math.BigDecimal getBatchId();
    public void setBatchId(java.math.BigDecimal value);
    public int getDocCount();
    public void setDocCount(int value);
    public Object clone();
}
