package com.cytelin.v21.dataDistribution.server.iface;

/**
 * A row of the data distribution server's own table, as the server's code reads and edits it.
 * Implemented by com.cytelin.v21.codegen.db.DeltaSetData.
 */
public interface IDeltaSet extends uk.co.calvanex.system.iface.IData
{
    public java.math.BigDecimal getId();
    public void setId(java.math.BigDecimal value);
    public int getStatus();
    public void setStatus(int i);
    public java.math.BigDecimal getVersion();
    public void setVersion(java.math.BigDecimal value);
    public Object clone();
}
