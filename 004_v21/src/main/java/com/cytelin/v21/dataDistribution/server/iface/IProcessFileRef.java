package com.cytelin.v21.dataDistribution.server.iface;

/**
 * A row of the data distribution server's own table, as the server's code reads and edits it.
 * Implemented by com.cytelin.v21.codegen.db.ProcessFileRefData.
 */
public interface IProcessFileRef extends uk.co.calvanex.system.iface.IData
{
    public String getFileReference();
    public void setFileReference(String value);
    public String getFileURL();
    public void setFileURL(String value);
    public java.math.BigDecimal getId();
    public void setId(java.math.BigDecimal value);
    public IProcessBatch getProcessBatch();
    public void setProcessBatch(IProcessBatch value);
    public int getStatus();
    public void setStatus(int value);
    public uk.co.calvanex.util.LocalTimestamp getSubmittedDateTime();
    public void setSubmittedDateTime(uk.co.calvanex.util.LocalTimestamp value);
    public Object clone();
}
