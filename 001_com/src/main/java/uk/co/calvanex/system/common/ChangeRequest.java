/*
 * Serializable carrier of a list of change objects together with the batch, file reference,
 * transaction and document they belong to and the monitor that should receive them. The full
 * constructor sets the identifying fields. The transaction id and the three start flags are set
 * through setters and default to null and false.
 */
package uk.co.calvanex.system.common;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.system.iface.IChangeRequest;

/**
 * A set of changes for the change monitors (see IChangeRequest). It travels serialized (JMS).
 */
public class ChangeRequest implements IChangeRequest
{
  /**
   * Java serialization checks this value, so changing it makes copies written earlier unreadable.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The list is created at declaration, so addChange works after either constructor; changes keep
   * the order they were added in.
   */
  private Vector changes = new Vector();
  private String monitor;
  private BigDecimal batchId;
  private BigDecimal fileRefId;
  private String fileRef;
  private BigDecimal transactionId;
  private BigDecimal documentId;
  private int documentNo;
  /**
   * pos has no setter and is set only by the full constructor, so an object built with no
   * arguments reports false.
   */
  private boolean pos;
  private boolean startOfBatch;
  private boolean startOfFileRef;
  private boolean startOfTransaction;

  public ChangeRequest()
  {
  }

  public ChangeRequest(BigDecimal batchId, BigDecimal fileRefId, String fileRef, BigDecimal documentId,
                       int documentNo, String monitor, boolean pos)
  {
    this.batchId = batchId;
    this.fileRefId = fileRefId;
    this.fileRef = fileRef;
    this.documentId = documentId;
    this.documentNo = documentNo;
    this.monitor = monitor;
    this.pos = pos;
  }

  /**
   * Vector.toArray returns a new array, so changing the array does not change the request,
   * although the change objects themselves are shared.
   */
  public Object[] getChanges() { return changes.toArray(); }
  public void addChange(Object change) { changes.addElement(change); }
  public int getChangeCount() { return changes.size(); }

  public String getMonitor() { return monitor; }
  public void setMonitor(String monitor) { this.monitor = monitor; }

  public BigDecimal getBatchId() { return batchId; }
  public void setBatchId(BigDecimal batchId) { this.batchId = batchId; }
  public BigDecimal getFileRefId() { return fileRefId; }
  public void setFileRefId(BigDecimal fileRefId) { this.fileRefId = fileRefId; }
  public String getFileRef() { return fileRef; }
  public void setFileRef(String fileRef) { this.fileRef = fileRef; }
  public BigDecimal getTransactionId() { return transactionId; }
  public void setTransactionId(BigDecimal transactionId) { this.transactionId = transactionId; }
  public BigDecimal getDocumentId() { return documentId; }
  public void setDocumentId(BigDecimal documentId) { this.documentId = documentId; }
  public int getDocumentNo() { return documentNo; }
  public void setDocumentNo(int documentNo) { this.documentNo = documentNo; }

  public boolean isPOS() { return pos; }

  public boolean isStartOfBatch() { return startOfBatch; }
  public void setStartOfBatch(boolean startOfBatch) { this.startOfBatch = startOfBatch; }
  public boolean isStartOfFileRef() { return startOfFileRef; }
  public void setStartOfFileRef(boolean startOfFileRef) { this.startOfFileRef = startOfFileRef; }
  public boolean isStartOfTransaction() { return startOfTransaction; }
  public void setStartOfTransaction(boolean startOfTransaction) { this.startOfTransaction = startOfTransaction; }

  public String toString()
  {
    // Only the number of changes is shown, not the changes themselves, which keeps log lines
    // short.
    return getClass().getName() + "[monitor=" + monitor + ",batch=" + batchId + ",fileRef=" + fileRef
      + ",document=" + documentNo + ",changes=" + changes.size() + "]";
  }
}
