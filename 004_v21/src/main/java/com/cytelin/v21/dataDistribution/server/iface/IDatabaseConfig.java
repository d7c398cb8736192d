package com.cytelin.v21.dataDistribution.server.iface;

/**
 * A row of the data distribution server's own table, as the server's code reads and edits it.
 * Implemented by com.cytelin.v21.codegen.db.DatabaseConfigData.
 */
public interface IDatabaseConfig extends uk.co.calvanex.system.iface.IData
{
    public java.math.BigDecimal getOrguId();
    public void setOrguId(java.math.BigDecimal value);
    public String getParameter();
    public void setParameter(String value);
    public String getParameterTypeCode();
    public void setParameterTypeCode(String value);
    public String getParameterValue();
    public void setParameterValue(String value);
    public Object clone();
}
