/*
 * Holds one process-transaction record: an id, the id of its file reference, submission and
 * resubmission times, a reason, a status and a transaction number. Each value has an old_ copy,
 * and there is also an action code and an optional opaque object. The constructors fill the old_
 * copies either from the current values or from separate arguments. isChanged then reports, by
 * name, whether a pair differs. equals and hashCode look only at id, and every XML and CSV
 * operation is passed to a single converter that is created lazily and held statically for the
 * class.
 */
package com.cytelin.v21.codegen.server;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicServerData;
import uk.co.calvanex.system.common.OpaqueData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.IMappedConverter;
import uk.co.calvanex.util.LocalDateTime;
import uk.co.calvanex.util.LocalTimestamp;

public class ProcessTransData extends BasicServerData {

  private static final long serialVersionUID = 2L;

  /**
   * Static, so one converter serves all ProcessTransData instances. It is created by the first XML
   * or CSV call.
   */
  private static IMappedConverter mappedConverter = null;

  public java.math.BigDecimal id = null;
  public java.math.BigDecimal old_id = null;

  public java.math.BigDecimal processFileRefId = null;
  public java.math.BigDecimal old_processFileRefId = null;

  public LocalTimestamp reSubmittedDateTime = null;
  public LocalTimestamp old_reSubmittedDateTime = null;

  public String reason = null;
  public String old_reason = null;

  /**
   * Both primitives start at their type's MIN_VALUE in both copies, so an object built with no
   * arguments reports them as unchanged.
   */
  public int status = Integer.MIN_VALUE;
  public int old_status = Integer.MIN_VALUE;

  public LocalTimestamp submittedDateTime = null;
  public LocalTimestamp old_submittedDateTime = null;

  public long transactionNo = Long.MIN_VALUE;
  public long old_transactionNo = Long.MIN_VALUE;

  public int _action;
  public Object _opaqueData;

  /**
   * Puts each value into both the current and old_ fields, so immediately after construction
   * isChanged is false for every name.
   */
  public ProcessTransData(java.math.BigDecimal id, java.math.BigDecimal processFileRefId, LocalTimestamp reSubmittedDateTime, String reason, int status,
      LocalTimestamp submittedDateTime, long transactionNo, int action, Object opaque) {

    this.old_id = id;
    this.id = id;

    this.old_processFileRefId = processFileRefId;
    this.processFileRefId = processFileRefId;

    this.old_reSubmittedDateTime = reSubmittedDateTime;
    this.reSubmittedDateTime = reSubmittedDateTime;

    this.old_reason = reason;
    this.reason = reason;

    this.old_status = status;
    this.status = status;

    this.old_submittedDateTime = submittedDateTime;
    this.submittedDateTime = submittedDateTime;

    this.old_transactionNo = transactionNo;
    this.transactionNo = transactionNo;

    this._action = action;
    this._opaqueData = opaque;

  }

  /**
   * Takes explicit old values. For example, transactionNo 11 with old_transactionNo 10 makes
   * isChanged("transactionNo") true.
   */
  public ProcessTransData(java.math.BigDecimal id, java.math.BigDecimal old_id, java.math.BigDecimal processFileRefId, java.math.BigDecimal old_processFileRefId,
      LocalTimestamp reSubmittedDateTime, LocalTimestamp old_reSubmittedDateTime, String reason, String old_reason, int status, int old_status,
      LocalTimestamp submittedDateTime, LocalTimestamp old_submittedDateTime, long transactionNo, long old_transactionNo, int action, Object opaque) {

    this.id = id;
    this.old_id = old_id;

    this.processFileRefId = processFileRefId;
    this.old_processFileRefId = old_processFileRefId;

    this.reSubmittedDateTime = reSubmittedDateTime;
    this.old_reSubmittedDateTime = old_reSubmittedDateTime;

    this.reason = reason;
    this.old_reason = old_reason;

    this.status = status;
    this.old_status = old_status;

    this.submittedDateTime = submittedDateTime;
    this.old_submittedDateTime = old_submittedDateTime;

    this.transactionNo = transactionNo;
    this.old_transactionNo = old_transactionNo;

    this._action = action;
    this._opaqueData = opaque;

  }

  public ProcessTransData(java.math.BigDecimal id, java.math.BigDecimal processFileRefId, LocalTimestamp reSubmittedDateTime, String reason, int status,
      LocalTimestamp submittedDateTime, long transactionNo, int action) {
    // Delegates with a null opaque object.
    this(id, processFileRefId, reSubmittedDateTime, reason, status, submittedDateTime, transactionNo, action, null);
  }

  /**
   * Leaves object fields null, status at Integer.MIN_VALUE, transactionNo at Long.MIN_VALUE and
   * _action at 0.
   */
  public ProcessTransData() {
  }

  public int action() {
    return this._action;
  }

  public void updateAction(int newAction) {
    this._action = newAction;
  }

  public String serverClass() {
    return ".ProcessTrans";
  }

  /**
   * Only id is compared, so two transactions with the same id but different reasons are equal, and
   * two with null ids are equal too.
   */
  public boolean equals(Object other) {
    if (other instanceof ProcessTransData) {
      ProcessTransData another = (ProcessTransData) other;
      if (this.id == null) {
        if (another.id != null) {
          return false;
        }
      } else {
        if (!this.id.equals(another.id)) {
          return false;
        }
      }
    } else {
      return false;
    }
    return true;
  }

  public int hashCode() {
    // Returns 0 for a null id, else the id's hash, so equal objects share a hash.
    int hash = 0;
    if (this.id != null) {
      hash ^= this.id.hashCode();
    }
    return hash;
  }

  public void toXmlEx(PrintWriter out) {
    // Forwards with old fixed to true.
    this.toXmlEx(out, true);
  }

  public void toXmlEx(PrintWriter out, boolean old) {
    // This lazy check is duplicated in each converter method so that any of them can be the first
    // call.
    if (mappedConverter == null) {
      mappedConverter = new com.cytelin.v21.codegen.xml.ProcessTransMappedConverter();
    }
    mappedConverter.convertToXmlEx(this, out, old);
  }

  public void toXml3(PrintWriter out, boolean old) {
    if (mappedConverter == null) {
      mappedConverter = new com.cytelin.v21.codegen.xml.ProcessTransMappedConverter();
    }
    mappedConverter.convertToXml3(this, out, old);
  }

  public void toXmlOld(PrintWriter out) {
    if (mappedConverter == null) {
      mappedConverter = new com.cytelin.v21.codegen.xml.ProcessTransMappedConverter();
    }
    mappedConverter.convertToXmlOld(this, out);
  }

  public void fromXmlEx(Hashtable params, int action) {
    if (mappedConverter == null) {
      mappedConverter = new com.cytelin.v21.codegen.xml.ProcessTransMappedConverter();
    }
    mappedConverter.convertFromXmlEx(this, params, action);
  }

  public void toCSVHeader(PrintWriter out) {
    if (mappedConverter == null) {
      mappedConverter = new com.cytelin.v21.codegen.xml.ProcessTransMappedConverter();
    }
    mappedConverter.toCSVHeader(out);
  }

  public void toCSV(PrintWriter out) {
    if (mappedConverter == null) {
      mappedConverter = new com.cytelin.v21.codegen.xml.ProcessTransMappedConverter();
    }
    mappedConverter.toCSV(this, out);
  }

  public String toString() {

    String output = "ProcessTransData" + ":id=" + id + ":processFileRefId=" + processFileRefId + ":reSubmittedDateTime=" + reSubmittedDateTime + ":reason=" + reason + ":status="
        + status + ":submittedDateTime=" + submittedDateTime + ":transactionNo=" + transactionNo;

    // Casting requires an OpaqueData; another type of opaque object makes toString throw
    // ClassCastException.
    if (_opaqueData != null) {
      output = output + ":lcount=" + ((OpaqueData) _opaqueData).lcount;
    }

    return output;
  }

  public Object getOpaque() {
    return _opaqueData;
  }

  public boolean isChanged(Vector names) throws VException {
    // Short-circuits on the first changed name. An unknown name is only reported if it is reached
    // before any changed one, and an empty Vector returns false.
    for (int i = 0, l = names.size(); i < l; i++) {
      if (this.isChanged((String) names.elementAt(i))) {
        return true;
      }
    }
    return false;
  }

  public boolean isChanged(String name) throws VException {

    // Names must match exactly, with case. A null name fails with NullPointerException on this
    // first equals.
    if (name.equals("id")) {
      if (this.id == null) {
        return (this.old_id != null);
      } else {
        return !(this.id.equals(this.old_id));
      }
    }

    // The name is "processFileRef", yet the fields compared are processFileRefId and
    // old_processFileRefId. The name "processFileRefId" is not recognised and throws.
    if (name.equals("processFileRef")) {
      if (this.processFileRefId == null) {
        if (this.old_processFileRefId == null) {
          // Do Nothing
        } else {
          return true;
        }
      } else {
        // The empty branches drop through to return false. Only a null/non-null mismatch or
        // unequal BigDecimals, where scale counts, return true.
        if (this.processFileRefId.equals(this.old_processFileRefId)) {
          // Do Nothing
        } else {
          return true;
        }
      }
      return false;
    }

    if (name.equals("reSubmittedDateTime")) {
      if (this.reSubmittedDateTime == null) {
        return (this.old_reSubmittedDateTime != null);
      } else {
        // Uses LocalDateTime.equals on the current value. Null current with non-null old is
        // handled by the branch above.
        return !(((LocalDateTime) this.reSubmittedDateTime).equals(this.old_reSubmittedDateTime));
      }
    }

    if (name.equals("reason")) {
      if (this.reason == null) {
        return (this.old_reason != null);
      } else {
        return !(this.reason.equals(this.old_reason));
      }
    }

    if (name.equals("status")) {
      // Compared as primitive ints.
      return this.status != this.old_status;
    }

    if (name.equals("submittedDateTime")) {
      if (this.submittedDateTime == null) {
        return (this.old_submittedDateTime != null);
      } else {
        return !(((LocalDateTime) this.submittedDateTime).equals(this.old_submittedDateTime));
      }
    }

    if (name.equals("transactionNo")) {
      // Compared as primitive longs. Both at Long.MIN_VALUE counts as unchanged.
      return this.transactionNo != this.old_transactionNo;
    }

    // Raised for any name without a branch above.
    throw new VException("ServerData - Name not found :" + name);

  }

}
