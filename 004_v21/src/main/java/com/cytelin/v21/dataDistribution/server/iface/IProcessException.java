/*
 * Get/set pairs expose an exception row. Unlike IProcessDocument, it points at its document,
 * process transaction and validation code by BigDecimal ids, not by objects, so reaching the
 * document means a call such as IProcessDocumentLookup.fetchEqual(getDocumentId()).
 */
package com.cytelin.v21.dataDistribution.server.iface;

/**
 * A row of the data distribution server's own table, as the server's code reads and edits it.
 * Implemented by com.cytelin.v21.codegen.db.ProcessExceptionData.
 */
public interface IProcessException extends uk.co.calvanex.system.iface.IData
{
    public uk.co.calvanex.util.LocalTimestamp getDateTime();
    public void setDateTime(uk.co.calvanex.util.LocalTimestamp value);
    public java.math.BigDecimal getDocumentId();
    public void setDocumentId(java.math.BigDecimal value);
    public String getErrorDesc();
    public void setErrorDesc(String value);
    public java.math.BigDecimal getId();
    public void setId(java.math.BigDecimal value);
    public java.math.BigDecimal getProcessTransId();
    public void setProcessTransId(java.math.BigDecimal value);
    public String getSegmentKey();
    public void setSegmentKey(String value);
    /**
     * The segment number is a short, whereas other rows' numbers, such as
     * IProcessDocument.getDocumentNo, are ints.
     */
    public short getSegmentNo();
    public void setSegmentNo(short value);
    public java.math.BigDecimal getValidationCodeId();
    public void setValidationCodeId(java.math.BigDecimal value);
    public Object clone();
}
