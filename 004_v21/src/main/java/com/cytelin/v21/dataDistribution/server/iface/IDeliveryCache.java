package com.cytelin.v21.dataDistribution.server.iface;

/**
 * A row of the data distribution server's own table, as the server's code reads and edits it.
 * Implemented by com.cytelin.v21.codegen.db.DeliveryCacheData.
 */
public interface IDeliveryCache extends uk.co.calvanex.system.iface.IData
{
    public ICache getCache();
    public void setCache(ICache value);
    public uk.co.calvanex.util.LocalTimestamp getDateTime();
    public void setDateTime(uk.co.calvanex.util.LocalTimestamp value);
    public long getDeliverySeq();
    public void setDeliverySeq(long value);
    public java.math.BigDecimal getDeviceId();
    public void setDeviceId(java.math.BigDecimal value);
    public java.math.BigDecimal getId();
    public void setId(java.math.BigDecimal value);
    public int getStatus();
    public void setStatus(int value);
    public Object clone();
}
