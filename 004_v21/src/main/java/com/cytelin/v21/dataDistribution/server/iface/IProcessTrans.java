package com.cytelin.v21.dataDistribution.server.iface;

/**
 * A row of the data distribution server's own table, as the server's code reads and edits it.
 * Implemented by com.cytelin.v21.codegen.db.ProcessTransData.
 */
public interface IProcessTrans extends uk.co.calvanex.system.iface.IData
{
    public java.math.BigDecimal getId();
    public void setId(java.math.BigDecimal value);
    public IProcessFileRef getProcessFileRef();
    public void setProcessFileRef(IProcessFileRef value);
    public uk.co.calvanex.util.LocalTimestamp getReSubmittedDateTime();
    public void setReSubmittedDateTime(uk.co.calvanex.util.LocalTimestamp value);
    public String getReason();
    public void setReason(String value);
    public int getStatus();
    public void setStatus(int value);
    public uk.co.calvanex.util.LocalTimestamp getSubmittedDateTime();
    public void setSubmittedDateTime(uk.co.calvanex.util.LocalTimestamp value);
    public long getTransactionNo();
    public void setTransactionNo(long value);
    public Object clone();
}
