package com.cytelin.v21.dataDistribution.server.iface;

/**
 * A row of the data distribution server's own table, as the server's code reads and edits it.
 * Implemented by com.cytelin.v21.codegen.db.ProcessBatchData.
 */
public interface IProcessBatch extends uk.co.calvanex.system.iface.IData
{
    public String getBatchRef();
    public void setBatchRef(String value);
    public IDeltaSet getDeltaSet();
    public void setDeltaSet(IDeltaSet value);
    public java.math.BigDecimal getId();
    public void setId(java.math.BigDecimal value);
    public java.math.BigDecimal getOrgUnitId();
    public void setOrgUnitId(java.math.BigDecimal value);
    public int getStatus();
    public void setStatus(int value);
    public uk.co.calvanex.util.LocalTimestamp getSubmittedDateTime();
    public void setSubmittedDateTime(uk.co.calvanex.util.LocalTimestamp value);
    public Object clone();
}
