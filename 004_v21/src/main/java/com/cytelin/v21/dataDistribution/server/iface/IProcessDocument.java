/*
 * Get/set pairs expose a document row, with its file reference and transaction held as
 * IProcessFileRef and IProcessTrans objects rather than as ids, so a caller reaches those rows
 * straight from the document without a further lookup.
 */
package com.cytelin.v21.dataDistribution.server.iface;

/**
 * A row of the data distribution server's own table, as the server's code reads and edits it.
 * Implemented by com.cytelin.v21.codegen.db.ProcessDocumentData.
 */
public interface IProcessDocument extends uk.co.calvanex.system.iface.IData
{
    public String getDocType();
    public void setDocType(String value);
    public int getDocumentNo();
    public void setDocumentNo(int value);
    /**
     * The id is a BigDecimal, the same type IProcessDocumentLookup.fetchEqual and fetchById take
     * as their key.
     */
    public java.math.BigDecimal getId();
    public void setId(java.math.BigDecimal value);
    public uk.co.calvanex.util.LocalTimestamp getModifiedDateTime();
    public void setModifiedDateTime(uk.co.calvanex.util.LocalTimestamp value);
    public IProcessFileRef getProcessFileRef();
    public void setProcessFileRef(IProcessFileRef value);
    public IProcessTrans getProcessTrans();
    public void setProcessTrans(IProcessTrans value);
    public int getStatus();
    public void setStatus(int value);
    public uk.co.calvanex.util.LocalTimestamp getSubmittedDateTime();
    public void setSubmittedDateTime(uk.co.calvanex.util.LocalTimestamp value);
    public Object clone();
}
