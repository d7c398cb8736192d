package com.cytelin.v21.dataDistribution.server.iface;

/**
 * A row of the data distribution server's own table, as the server's code reads and edits it.
 * Implemented by com.cytelin.v21.codegen.db.CacheData.
 */
public interface ICache extends uk.co.calvanex.system.iface.IData
{
    public java.math.BigDecimal getCacheVersion();
    public void setCacheVersion(java.math.BigDecimal _val);
    public uk.co.calvanex.util.LocalTimestamp getCreationDateTime();
    public void setCreationDateTime(uk.co.calvanex.util.LocalTimestamp _val);
    public java.math.BigDecimal getId();
    public void setId(java.math.BigDecimal _val);
    public java.math.BigDecimal getOrgUnitId();
    public void setOrgUnitId(java.math.BigDecimal _val);
    public int getStatus();
    public void setStatus(int _val);
    public Object clone();
}
