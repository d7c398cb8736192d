/*
 * Holds one file-reference record: a reference string, a URL, an id, a batch id, a status and a
 * submission time, each kept with an old_ copy. There is also an action code and an optional
 * opaque object. Constructors set the old_ copies either equal to the current values or from
 * separate arguments, and isChanged compares the pairs by name. equals and hashCode use only id.
 * XML and CSV work goes through one converter per class, built lazily on the first such call and
 * shared by all instances.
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

public class ProcessFileRefData extends BasicServerData {

  private static final long serialVersionUID = 2L;

  /**
   * Shared by every ProcessFileRefData because it is static. It stays null until the first XML or
   * CSV method runs.
   */
  private static IMappedConverter mappedConverter = null;

  public String fileReference = null;
  public String old_fileReference = null;

  public String fileURL = null;
  public String old_fileURL = null;

  public java.math.BigDecimal id = null;
  public java.math.BigDecimal old_id = null;

  public java.math.BigDecimal processBatchId = null;
  public java.math.BigDecimal old_processBatchId = null;

  /**
   * status is a primitive int, so both copies start at Integer.MIN_VALUE instead of null and
   * compare equal on a fresh object.
   */
  public int status = Integer.MIN_VALUE;
  public int old_status = Integer.MIN_VALUE;

  public LocalTimestamp submittedDateTime = null;
  public LocalTimestamp old_submittedDateTime = null;

  public int _action;
  public Object _opaqueData;

  /**
   * Copies each argument into both the current and the old_ field, so the new object reports no
   * field as changed.
   */
  public ProcessFileRefData(String fileReference, String fileURL, java.math.BigDecimal id, java.math.BigDecimal processBatchId, int status, LocalTimestamp submittedDateTime,
      int action, Object opaque) {

    this.old_fileReference = fileReference;
    this.fileReference = fileReference;

    this.old_fileURL = fileURL;
    this.fileURL = fileURL;

    this.old_id = id;
    this.id = id;

    this.old_processBatchId = processBatchId;
    this.processBatchId = processBatchId;

    this.old_status = status;
    this.status = status;

    this.old_submittedDateTime = submittedDateTime;
    this.submittedDateTime = submittedDateTime;

    this._action = action;
    this._opaqueData = opaque;

  }

  /**
   * Arguments alternate current and old values. Passing different pairs, for example status 2 and
   * old_status 1, makes isChanged("status") true straight away.
   */
  public ProcessFileRefData(String fileReference, String old_fileReference, String fileURL, String old_fileURL, java.math.BigDecimal id, java.math.BigDecimal old_id,
      java.math.BigDecimal processBatchId, java.math.BigDecimal old_processBatchId, int status, int old_status, LocalTimestamp submittedDateTime,
      LocalTimestamp old_submittedDateTime, int action, Object opaque) {

    this.fileReference = fileReference;
    this.old_fileReference = old_fileReference;

    this.fileURL = fileURL;
    this.old_fileURL = old_fileURL;

    this.id = id;
    this.old_id = old_id;

    this.processBatchId = processBatchId;
    this.old_processBatchId = old_processBatchId;

    this.status = status;
    this.old_status = old_status;

    this.submittedDateTime = submittedDateTime;
    this.old_submittedDateTime = old_submittedDateTime;

    this._action = action;
    this._opaqueData = opaque;

  }

  public ProcessFileRefData(String fileReference, String fileURL, java.math.BigDecimal id, java.math.BigDecimal processBatchId, int status, LocalTimestamp submittedDateTime,
      int action) {
    // Same as the first constructor with the opaque object left null.
    this(fileReference, fileURL, id, processBatchId, status, submittedDateTime, action, null);
  }

  /**
   * Object fields stay null, both status copies stay Integer.MIN_VALUE and _action is 0.
   */
  public ProcessFileRefData() {
  }

  public int action() {
    return this._action;
  }

  public void updateAction(int newAction) {
    this._action = newAction;
  }

  public String serverClass() {
    return ".ProcessFileRef";
  }

  /**
   * Equality depends on id only. Two objects with null ids are equal even if their fileURL values
   * differ.
   */
  public boolean equals(Object other) {
    if (other instanceof ProcessFileRefData) {
      ProcessFileRefData another = (ProcessFileRefData) other;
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
    // A null id hashes to 0. Otherwise the result is the id's hash, which matches the id-only
    // equals.
    int hash = 0;
    if (this.id != null) {
      hash ^= this.id.hashCode();
    }
    return hash;
  }

  public void toXmlEx(PrintWriter out) {
    // Defaults the old flag to true.
    this.toXmlEx(out, true);
  }

  public void toXmlEx(PrintWriter out, boolean old) {
    // Every converter method repeats this null check, so whichever is called first creates the
    // converter.
    if (mappedConverter == null) {
      mappedConverter = new com.cytelin.v21.codegen.xml.ProcessFileRefMappedConverter();
    }
    mappedConverter.convertToXmlEx(this, out, old);
  }

  public void toXml3(PrintWriter out, boolean old) {
    if (mappedConverter == null) {
      mappedConverter = new com.cytelin.v21.codegen.xml.ProcessFileRefMappedConverter();
    }
    mappedConverter.convertToXml3(this, out, old);
  }

  public void toXmlOld(PrintWriter out) {
    if (mappedConverter == null) {
      mappedConverter = new com.cytelin.v21.codegen.xml.ProcessFileRefMappedConverter();
    }
    mappedConverter.convertToXmlOld(this, out);
  }

  public void fromXmlEx(Hashtable params, int action) {
    if (mappedConverter == null) {
      mappedConverter = new com.cytelin.v21.codegen.xml.ProcessFileRefMappedConverter();
    }
    mappedConverter.convertFromXmlEx(this, params, action);
  }

  public void toCSVHeader(PrintWriter out) {
    if (mappedConverter == null) {
      mappedConverter = new com.cytelin.v21.codegen.xml.ProcessFileRefMappedConverter();
    }
    mappedConverter.toCSVHeader(out);
  }

  public void toCSV(PrintWriter out) {
    if (mappedConverter == null) {
      mappedConverter = new com.cytelin.v21.codegen.xml.ProcessFileRefMappedConverter();
    }
    mappedConverter.toCSV(this, out);
  }

  public String toString() {

    String output = "ProcessFileRefData" + ":fileReference=" + fileReference + ":fileURL=" + fileURL + ":id=" + id + ":processBatchId=" + processBatchId + ":status=" + status
        + ":submittedDateTime=" + submittedDateTime;

    // The opaque object must be an OpaqueData for this cast to succeed; when it is null, nothing
    // is appended.
    if (_opaqueData != null) {
      output = output + ":lcount=" + ((OpaqueData) _opaqueData).lcount;
    }

    return output;
  }

  public Object getOpaque() {
    return _opaqueData;
  }

  public boolean isChanged(Vector names) throws VException {
    // Returns on the first changed name. Names later in the list are never looked up, so an
    // unknown one there does not throw. An empty list yields false.
    for (int i = 0, l = names.size(); i < l; i++) {
      if (this.isChanged((String) names.elementAt(i))) {
        return true;
      }
    }
    return false;
  }

  public boolean isChanged(String name) throws VException {

    // Lookup is by exact, case-sensitive name. A null name throws NullPointerException here.
    if (name.equals("fileReference")) {
      // A null current value is changed only if the old value is not null.
      if (this.fileReference == null) {
        return (this.old_fileReference != null);
      } else {
        return !(this.fileReference.equals(this.old_fileReference));
      }
    }

    if (name.equals("fileURL")) {
      if (this.fileURL == null) {
        return (this.old_fileURL != null);
      } else {
        return !(this.fileURL.equals(this.old_fileURL));
      }
    }

    if (name.equals("id")) {
      if (this.id == null) {
        return (this.old_id != null);
      } else {
        return !(this.id.equals(this.old_id));
      }
    }

    // The name "processBatch", not "processBatchId", selects the processBatchId comparison.
    // Passing "processBatchId" ends in the VException below.
    if (name.equals("processBatch")) {
      if (this.processBatchId == null) {
        if (this.old_processBatchId == null) {
          // Do Nothing
        } else {
          return true;
        }
      } else {
        // The empty branches fall through to return false. The result is the same as the other
        // fields' rule: null to null, or equal values, is unchanged. With BigDecimal, 3 against
        // 3.0 differs because scale is compared.
        if (this.processBatchId.equals(this.old_processBatchId)) {
          // Do Nothing
        } else {
          return true;
        }
      }
      return false;
    }

    if (name.equals("status")) {
      // Primitive comparison; a change from 0 to 1 returns true.
      return this.status != this.old_status;
    }

    if (name.equals("submittedDateTime")) {
      if (this.submittedDateTime == null) {
        return (this.old_submittedDateTime != null);
      } else {
        // Compared through LocalDateTime.equals on the current value.
        return !(((LocalDateTime) this.submittedDateTime).equals(this.old_submittedDateTime));
      }
    }

    // Any name not matched above ends here.
    throw new VException("ServerData - Name not found :" + name);

  }

}
