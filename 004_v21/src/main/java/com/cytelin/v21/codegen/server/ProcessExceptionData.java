/*
 * Holds one process-exception record as current field values, each paired with an old_ copy, plus
 * an action code and an optional opaque object. The constructors either make the old_ copies equal
 * to the current values or take both sets explicitly. isChanged compares each pair to report which
 * named fields differ. Identity in equals and hashCode rests on id alone. XML and CSV reading and
 * writing are handed to one converter, which is created on first use and kept in a static field.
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

public class ProcessExceptionData extends BasicServerData {

  private static final long serialVersionUID = 2L;

  /**
   * Null until the first XML or CSV call on any instance. After that it is reused, because the
   * field is static and so shared by every ProcessExceptionData.
   */
  private static IMappedConverter mappedConverter = null;

  /**
   * Each value field has an old_ twin. isChanged compares the twins, and the converter receives
   * the object together with an old flag.
   */
  public LocalTimestamp dateTime = null;
  public LocalTimestamp old_dateTime = null;

  public java.math.BigDecimal documentId = null;
  public java.math.BigDecimal old_documentId = null;

  public String errorDesc = null;
  public String old_errorDesc = null;

  public java.math.BigDecimal id = null;
  public java.math.BigDecimal old_id = null;

  public java.math.BigDecimal processTransId = null;
  public java.math.BigDecimal old_processTransId = null;

  public String segmentKey = null;
  public String old_segmentKey = null;

  /**
   * A primitive cannot be null, so both copies start at Short.MIN_VALUE. A default-built object
   * therefore reports segmentNo as unchanged.
   */
  public short segmentNo = Short.MIN_VALUE;
  public short old_segmentNo = Short.MIN_VALUE;

  public java.math.BigDecimal validationCodeId = null;
  public java.math.BigDecimal old_validationCodeId = null;

  /**
   * _action is read by action() and replaced by updateAction(). _opaqueData is returned by
   * getOpaque() and cast to OpaqueData in toString.
   */
  public int _action;
  public Object _opaqueData;

  /**
   * Sets every old_ field to the same value as its current field, so isChanged answers false for
   * every name until a field is reassigned.
   */
  public ProcessExceptionData(LocalTimestamp dateTime, java.math.BigDecimal documentId, String errorDesc, java.math.BigDecimal id, java.math.BigDecimal processTransId,
      String segmentKey, short segmentNo, java.math.BigDecimal validationCodeId, int action, Object opaque) {

    this.old_dateTime = dateTime;
    this.dateTime = dateTime;

    this.old_documentId = documentId;
    this.documentId = documentId;

    this.old_errorDesc = errorDesc;
    this.errorDesc = errorDesc;

    this.old_id = id;
    this.id = id;

    this.old_processTransId = processTransId;
    this.processTransId = processTransId;

    this.old_segmentKey = segmentKey;
    this.segmentKey = segmentKey;

    this.old_segmentNo = segmentNo;
    this.segmentNo = segmentNo;

    this.old_validationCodeId = validationCodeId;
    this.validationCodeId = validationCodeId;

    this._action = action;
    this._opaqueData = opaque;

  }

  /**
   * Takes each current value next to its prior value, so a record can be built already carrying
   * edits. isChanged then compares exactly the pairs given.
   */
  public ProcessExceptionData(LocalTimestamp dateTime, LocalTimestamp old_dateTime, java.math.BigDecimal documentId, java.math.BigDecimal old_documentId,
      String errorDesc, String old_errorDesc, java.math.BigDecimal id, java.math.BigDecimal old_id, java.math.BigDecimal processTransId, java.math.BigDecimal old_processTransId,
      String segmentKey, String old_segmentKey, short segmentNo, short old_segmentNo, java.math.BigDecimal validationCodeId, java.math.BigDecimal old_validationCodeId, int action,
      Object opaque) {

    this.dateTime = dateTime;
    this.old_dateTime = old_dateTime;

    this.documentId = documentId;
    this.old_documentId = old_documentId;

    this.errorDesc = errorDesc;
    this.old_errorDesc = old_errorDesc;

    this.id = id;
    this.old_id = old_id;

    this.processTransId = processTransId;
    this.old_processTransId = old_processTransId;

    this.segmentKey = segmentKey;
    this.old_segmentKey = old_segmentKey;

    this.segmentNo = segmentNo;
    this.old_segmentNo = old_segmentNo;

    this.validationCodeId = validationCodeId;
    this.old_validationCodeId = old_validationCodeId;

    this._action = action;
    this._opaqueData = opaque;

  }

  public ProcessExceptionData(LocalTimestamp dateTime, java.math.BigDecimal documentId, String errorDesc, java.math.BigDecimal id, java.math.BigDecimal processTransId,
      String segmentKey, short segmentNo, java.math.BigDecimal validationCodeId, int action) {
    // Delegates to the first constructor with no opaque data, so toString adds no lcount.
    this(dateTime, documentId, errorDesc, id, processTransId, segmentKey, segmentNo, validationCodeId, action, null);
  }

  /**
   * Leaves every object field null, both segmentNo copies at Short.MIN_VALUE and _action at 0.
   */
  public ProcessExceptionData() {
  }

  public int action() {
    return this._action;
  }

  public void updateAction(int newAction) {
    this._action = newAction;
  }

  public String serverClass() {
    return ".ProcessException";
  }

  /**
   * Only id decides equality, and two records with null id are equal. Example: id 7 with errorDesc
   * "a" equals id 7 with errorDesc "b".
   */
  public boolean equals(Object other) {
    if (other instanceof ProcessExceptionData) {
      ProcessExceptionData another = (ProcessExceptionData) other;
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
    // Kept consistent with equals: a null id gives 0, otherwise XOR into 0 leaves the id's own
    // hash unchanged.
    int hash = 0;
    if (this.id != null) {
      hash ^= this.id.hashCode();
    }
    return hash;
  }

  public void toXmlEx(PrintWriter out) {
    // The one-argument form always passes old=true to the converter.
    this.toXmlEx(out, true);
  }

  public void toXmlEx(PrintWriter out, boolean old) {
    // Lazy creation. Each converter method repeats this check, so whichever one runs first builds
    // the shared instance.
    if (mappedConverter == null) {
      mappedConverter = new com.cytelin.v21.codegen.xml.ProcessExceptionMappedConverter();
    }
    mappedConverter.convertToXmlEx(this, out, old);
  }

  public void toXml3(PrintWriter out, boolean old) {
    if (mappedConverter == null) {
      mappedConverter = new com.cytelin.v21.codegen.xml.ProcessExceptionMappedConverter();
    }
    mappedConverter.convertToXml3(this, out, old);
  }

  public void toXmlOld(PrintWriter out) {
    if (mappedConverter == null) {
      mappedConverter = new com.cytelin.v21.codegen.xml.ProcessExceptionMappedConverter();
    }
    mappedConverter.convertToXmlOld(this, out);
  }

  public void fromXmlEx(Hashtable params, int action) {
    if (mappedConverter == null) {
      mappedConverter = new com.cytelin.v21.codegen.xml.ProcessExceptionMappedConverter();
    }
    mappedConverter.convertFromXmlEx(this, params, action);
  }

  public void toCSVHeader(PrintWriter out) {
    if (mappedConverter == null) {
      mappedConverter = new com.cytelin.v21.codegen.xml.ProcessExceptionMappedConverter();
    }
    mappedConverter.toCSVHeader(out);
  }

  public void toCSV(PrintWriter out) {
    if (mappedConverter == null) {
      mappedConverter = new com.cytelin.v21.codegen.xml.ProcessExceptionMappedConverter();
    }
    mappedConverter.toCSV(this, out);
  }

  public String toString() {

    // Shows only current values; the old_ copies and _action are not printed.
    String output = "ProcessExceptionData" + ":dateTime=" + dateTime + ":documentId=" + documentId + ":errorDesc=" + errorDesc + ":id=" + id + ":processTransId=" + processTransId
        + ":segmentKey=" + segmentKey + ":segmentNo=" + segmentNo + ":validationCodeId=" + validationCodeId;

    // The cast requires the opaque object to be an OpaqueData; any other type throws
    // ClassCastException here.
    if (_opaqueData != null) {
      output = output + ":lcount=" + ((OpaqueData) _opaqueData).lcount;
    }

    return output;
  }

  public Object getOpaque() {
    return _opaqueData;
  }

  public boolean isChanged(Vector names) throws VException {
    // Returns true at the first changed name without checking the rest. So an unknown name after a
    // changed one raises no VException, while one before it does. An empty Vector gives false.
    for (int i = 0, l = names.size(); i < l; i++) {
      if (this.isChanged((String) names.elementAt(i))) {
        return true;
      }
    }
    return false;
  }

  public boolean isChanged(String name) throws VException {

    // Names are matched case-sensitively against the field names. A null name throws
    // NullPointerException at the first equals.
    if (name.equals("dateTime")) {
      if (this.dateTime == null) {
        return (this.old_dateTime != null);
      } else {
        // The comparison goes through LocalDateTime.equals on the current value. A null old value
        // with a non-null current value counts as changed.
        return !(((LocalDateTime) this.dateTime).equals(this.old_dateTime));
      }
    }

    if (name.equals("documentId")) {
      // A null current value counts as changed only when the old value is non-null, so null to
      // null is unchanged.
      if (this.documentId == null) {
        return (this.old_documentId != null);
      } else {
        // BigDecimal.equals also compares scale, so documentId 5.0 against an old value of 5.00 is
        // reported as changed.
        return !(this.documentId.equals(this.old_documentId));
      }
    }

    if (name.equals("errorDesc")) {
      if (this.errorDesc == null) {
        return (this.old_errorDesc != null);
      } else {
        return !(this.errorDesc.equals(this.old_errorDesc));
      }
    }

    if (name.equals("id")) {
      if (this.id == null) {
        return (this.old_id != null);
      } else {
        return !(this.id.equals(this.old_id));
      }
    }

    if (name.equals("processTransId")) {
      if (this.processTransId == null) {
        return (this.old_processTransId != null);
      } else {
        return !(this.processTransId.equals(this.old_processTransId));
      }
    }

    if (name.equals("segmentKey")) {
      if (this.segmentKey == null) {
        return (this.old_segmentKey != null);
      } else {
        return !(this.segmentKey.equals(this.old_segmentKey));
      }
    }

    if (name.equals("segmentNo")) {
      // Compared as primitives. If both are still Short.MIN_VALUE, the result is false.
      return this.segmentNo != this.old_segmentNo;
    }

    if (name.equals("validationCodeId")) {
      if (this.validationCodeId == null) {
        return (this.old_validationCodeId != null);
      } else {
        return !(this.validationCodeId.equals(this.old_validationCodeId));
      }
    }

    // Reached by any name not matched above, for example "DateTime" or "old_id".
    throw new VException("ServerData - Name not found :" + name);

  }

}
