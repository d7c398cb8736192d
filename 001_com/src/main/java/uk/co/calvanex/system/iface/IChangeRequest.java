package uk.co.calvanex.system.iface;

import java.math.BigDecimal;

/**
 * A set of changes (server data records) sent on to the change monitors, with the batch, file
 * reference, transaction and document they came from. The monitor names the change monitor that
 * handles them.
 */
public interface IChangeRequest extends java.io.Serializable
{
  public Object[] getChanges();
  public void addChange(Object change);
  public int getChangeCount();

  public String getMonitor();
  public void setMonitor(String monitor);

  public BigDecimal getBatchId();
  public void setBatchId(BigDecimal batchId);
  public BigDecimal getFileRefId();
  public void setFileRefId(BigDecimal fileRefId);
  public String getFileRef();
  public void setFileRef(String fileRef);
  public BigDecimal getTransactionId();
  public void setTransactionId(BigDecimal transactionId);
  public BigDecimal getDocumentId();
  public void setDocumentId(BigDecimal documentId);
  public int getDocumentNo();
  public void setDocumentNo(int documentNo);

  public boolean isPOS();

  public boolean isStartOfBatch();
  public void setStartOfBatch(boolean startOfBatch);
  public boolean isStartOfFileRef();
  public void setStartOfFileRef(boolean startOfFileRef);
  public boolean isStartOfTransaction();
  public void setStartOfTransaction(boolean startOfTransaction);
}
