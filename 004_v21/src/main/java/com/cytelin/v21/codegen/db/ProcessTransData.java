/*
 * Holds one PROCESS_TRANS row on the client side as current column values alongside a parallel set
 * of old_ values, so that a change can travel together with the row as it was before. Instances
 * are filled from the server-side ProcessTransData, from a vector of key strings, or through the
 * setters. toServerData packs both value sets with an action code back into the server form. The
 * process file reference is held as a raw key id and becomes an object only on first read, through
 * a lookup. allowInsert and successful step a counter kept in the opaque data.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.info.PropertyInfo;
import uk.co.calvanex.system.base.info.StringPropertyInfo;
import uk.co.calvanex.system.base.server.ILookupKey;
import uk.co.calvanex.system.base.server.ParseStringKey;
import uk.co.calvanex.system.common.OpaqueData;
import uk.co.calvanex.system.error.FatalError;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.info.IPropertyInfo;
import uk.co.calvanex.system.iface.info.IStringPropertyInfo;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * This class is used to transmit PROCESS_TRANS data between a client and the server and vice-versa.
 */
public class ProcessTransData extends uk.co.calvanex.system.base.BasicData implements com.cytelin.v21.dataDistribution.server.iface.IProcessTrans, uk.co.calvanex.system.base.server.ILookupDataEx {
  private static final long serialVersionUID = 2L;

  /**
   * PK
   */
  private BigDecimal id = null;
  /**
   * Before-image of id. Only the server-data constructor and setOldValues write it, and setId
   * leaves it alone, so it stays the value that toServerData sends as old.
   */
  private BigDecimal old_id = null;

  /**
   * FK to PROCESS_FILE_REF
   */
  private IProcessFileRef processFileRef = null;
  private IProcessFileRef old_processFileRef = null;
  /**
   * Becomes true once setProcessFileRef has run, whether a caller invoked it or the lazy lookup
   * did. While it is false, getProcessFileRef fetches the object from _processFileRefId, and
   * toString prints the id instead of the object.
   */
  private boolean _processFileRefSet;

  /**
   * Raw key of the referenced process file row. equals compares this key, not the object, and
   * toServerData sends it; setProcessFileRef keeps it in step with the object.
   */
  private BigDecimal _processFileRefId = null;
  /**
   * Before-image of the reference key. getOldValues reports it under processFileRefId rather than
   * processFileRef.
   */
  private BigDecimal _old_processFileRefId = null;

  private LocalTimestamp reSubmittedDateTime = null;
  private LocalTimestamp old_reSubmittedDateTime = null;

  /**
   * At most 255 characters.
   */
  private String reason = null;
  private String old_reason = null;

  /**
   * Starts at Integer.MIN_VALUE until set. Being a primitive, it is always present, boxed, in
   * getValues and getOldValues; the same holds for transactionNo.
   */
  private int status = Integer.MIN_VALUE;
  private int old_status = Integer.MIN_VALUE;

  private LocalTimestamp submittedDateTime = null;
  private LocalTimestamp old_submittedDateTime = null;

  private long transactionNo = Long.MIN_VALUE;
  private long old_transactionNo = Long.MIN_VALUE;

  /**
   * The no-argument constructor creates a fresh instance and the server constructor takes the
   * server copy's. The key-vector constructor leaves it null, and then toString, allowInsert and
   * successful skip it.
   */
  private Object _opaqueData;


  public ProcessTransData() {
    _opaqueData = new uk.co.calvanex.system.common.OpaqueData();
  }

  /**
   * Copies each column into both the current and the old_ field, so the new object starts with no
   * pending change. Only the reference key is copied and _processFileRefSet stays false, so the
   * first getProcessFileRef call performs a lookup.
   */
  public ProcessTransData(com.cytelin.v21.codegen.server.ProcessTransData serverData) throws VException {
    id = old_id = serverData.id;
    _processFileRefId = _old_processFileRefId = serverData.processFileRefId;
    reSubmittedDateTime = old_reSubmittedDateTime = serverData.reSubmittedDateTime;
    reason = old_reason = serverData.reason;
    status = old_status = serverData.status;
    submittedDateTime = old_submittedDateTime = serverData.submittedDateTime;
    transactionNo = old_transactionNo = serverData.transactionNo;

    _opaqueData = serverData._opaqueData;
  }

  /**
   * Rebuilds only the primary key: element 0 of keyStrings is parsed as a BigDecimal, and every
   * other column keeps its default.
   */
  public ProcessTransData(Vector keyStrings) {
    int i = 0;

    // Goes through setId rather than the field, so old_id stays null here, unlike in the
    // server-data constructor.
    setId(ParseStringKey.parseBigDecimal((String) keyStrings.elementAt(i++)));
  }

  /**
   * Delegates to the inherited clone. A CloneNotSupportedException is rethrown as InternalError,
   * so callers handle no checked exception.
   */
  public Object clone() {
    try {
      return (ProcessTransData) super.clone();
    }
    catch (CloneNotSupportedException e) {
      throw new InternalError(e.toString());
    }
  }

  /**
   * Compares every current column null-safely, using the reference key rather than the referenced
   * object. It ignores old_ values and the opaque data, and it never triggers a lookup.
   */
  public boolean equals(Object obj) {
    if (obj == this)
      return true;

    if (!(obj instanceof ProcessTransData))
      return false;

    ProcessTransData another = (ProcessTransData) obj;

    if (id == null) {
      if (another.id != null)
        return false;
    }
    else {
      if (!id.equals(another.id))
        return false;
    }

    if (_processFileRefId == null) {
      if (another._processFileRefId != null)
        return false;
    }
    else {
      if (!_processFileRefId.equals(another._processFileRefId))
        return false;
    }

    if (reSubmittedDateTime == null) {
      if (another.reSubmittedDateTime != null)
        return false;
    }
    else {
      if (!((uk.co.calvanex.util.LocalDateTime) reSubmittedDateTime).equals(another.reSubmittedDateTime))
        return false;
    }

    if (reason == null) {
      if (another.reason != null)
        return false;
    }
    else {
      if (!reason.equals(another.reason))
        return false;
    }

    if (status != another.status)
      return false;

    if (submittedDateTime == null) {
      if (another.submittedDateTime != null)
        return false;
    }
    else {
      if (!((uk.co.calvanex.util.LocalDateTime) submittedDateTime).equals(another.submittedDateTime))
        return false;
    }

    if (transactionNo != another.transactionNo)
      return false;

    return true;
  }

  /**
   * Compares only the primary key: rows with the same id match even when other columns differ, and
   * two null ids also match.
   */
  public boolean equalsKey(Object obj) {
    if (obj == this)
      return true;

    if (!(obj instanceof ProcessTransData))
      return false;

    ProcessTransData another = (ProcessTransData) obj;

    if (id == null) {
      if (another.id != null)
        return false;
    }
    else {
      if (!id.equals(another.id))
        return false;
    }

    return true;
  }

  /**
   * The hash depends only on id, which equal objects always share, so it agrees with both equals
   * and equalsKey; for example, two rows with id 7 and different reasons hash alike.
   */
  public int hashCode() {
    int hash = 0;

    if (getId() != null)
      hash ^= getId().hashCode();

    return hash;
  }

  /**
   * Resolves a property by name, following dotted paths one step at a time. For
   * "processFileRef.id", it first reads processFileRef, which can trigger the lookup, and if the
   * result is an IData it passes "id" on to it. Unmatched names, and dotted paths whose head is
   * null or not an IData, fall through to the base class with the full name.
   */
  public Object getValue(String name) {
    int i = name.indexOf('.');

    if (i >= 0) {
      Object obj = getValue(name.substring(0, i));

      if (obj instanceof IData) {
        return ((IData) obj).getValue(name.substring(i + 1));
      }
    }
    else {
      if (name.equals("id"))
        return (Object) getId();
      else if (name.equals("processFileRef"))
        return (Object) getProcessFileRef();
      else if (name.equals("reSubmittedDateTime"))
        return (Object) getReSubmittedDateTime();
      else if (name.equals("reason"))
        return (Object) getReason();
      else if (name.equals("status"))
        return (Object) new Integer(getStatus());
      else if (name.equals("submittedDateTime"))
        return (Object) getSubmittedDateTime();
      else if (name.equals("transactionNo"))
        return (Object) new Long(getTransactionNo());
    }

    return super.getValue(name);
  }

  /**
   * Builds a map of current values by property name and leaves out null columns. Reading
   * processFileRef here loads it if it is not yet set. status and transactionNo are boxed, so the
   * value != null checks always pass and those keys are always present.
   */
  public Hashtable getValues() {
    Hashtable hash = new Hashtable();
    Object value;

    value = (Object) getId();
    if (value != null) hash.put("id", value);

    value = (Object) getProcessFileRef();
    if (value != null) hash.put("processFileRef", value);

    value = (Object) getReSubmittedDateTime();
    if (value != null) hash.put("reSubmittedDateTime", value);

    value = (Object) getReason();
    if (value != null) hash.put("reason", value);

    value = (Object) new Integer(getStatus());
    if (value != null) hash.put("status", value);

    value = (Object) getSubmittedDateTime();
    if (value != null) hash.put("submittedDateTime", value);

    value = (Object) new Long(getTransactionNo());
    if (value != null) hash.put("transactionNo", value);

    return hash;
  }

  /**
   * Mirrors getValues for the before-image. No old object is kept, so the reference goes in as its
   * raw key under processFileRefId, the same key setOldValues reads.
   */
  public Hashtable getOldValues() {
    Hashtable hash = new Hashtable();
    Object value;

    value = (Object) old_id;
    if (value != null) hash.put("id", value);

    value = (Object) _old_processFileRefId;
    if (value != null) hash.put("processFileRefId", value);

    value = (Object) old_reSubmittedDateTime;
    if (value != null) hash.put("reSubmittedDateTime", value);

    value = (Object) old_reason;
    if (value != null) hash.put("reason", value);

    value = (Object) new Integer(old_status);
    if (value != null) hash.put("status", value);

    value = (Object) old_submittedDateTime;
    if (value != null) hash.put("submittedDateTime", value);

    value = (Object) new Long(old_transactionNo);
    if (value != null) hash.put("transactionNo", value);

    return hash;
  }

  /**
   * Applies a map through the setters, so each column fires its change event. An absent object
   * column becomes null, and setting processFileRef marks it as loaded even when null.
   */
  public void setValues(Hashtable hash) {
    setId((BigDecimal) hash.get("id"));
    setProcessFileRef((IProcessFileRef) hash.get("processFileRef"));
    setReSubmittedDateTime((LocalTimestamp) hash.get("reSubmittedDateTime"));
    setReason((String) hash.get("reason"));
    setStatus((Integer) hash.get("status"));
    setSubmittedDateTime((LocalTimestamp) hash.get("submittedDateTime"));
    setTransactionNo((Long) hash.get("transactionNo"));
  }

  /**
   * Writes the before-image directly, with no setters or events. An absent status or transactionNo
   * entry leaves the old primitive as it was, while an absent object entry becomes null.
   */
  public void setOldValues(Hashtable hash) {
    Object value;

    old_id = (BigDecimal) hash.get("id");
    _old_processFileRefId = (BigDecimal) hash.get("processFileRefId");
    old_reSubmittedDateTime = (LocalTimestamp) hash.get("reSubmittedDateTime");
    old_reason = (String) hash.get("reason");

    value = (Object) hash.get("status");
    if (value != null) old_status = ((Integer) value).intValue();

    old_submittedDateTime = (LocalTimestamp) hash.get("submittedDateTime");

    value = (Object) hash.get("transactionNo");
    if (value != null) old_transactionNo = ((Long) value).longValue();
  }

  /**
   * Gets the id <I>(PK)</I> value for this ProcessTransData.
   */
  public BigDecimal getId() {
    return id;
  }

  /**
   * Sets the id <I>(PK)</I> value for this ProcessTransData.
   */
  public void setId(BigDecimal value) {
    BigDecimal _oldValue = id;

    id = value;

    // Fires even when the new value equals the old one, unlike setStatus and setTransactionNo.
    if (hasListeners()) firePropertyChange("id", _oldValue, value);
  }

  /**
   * Gets information about the id <I>(PK)</I> value for this ProcessTransData.
   */
  public IPropertyInfo infoId() {
    // Builds a new PropertyInfo on every call. The BigDecimal Class object is looked up once and
    // then cached in the static bigDecimalClass field.
    return (IPropertyInfo)
           new PropertyInfo("id",
                            (bigDecimalClass == null) ? (bigDecimalClass = classForName("java.math.BigDecimal")) : bigDecimalClass,
                            false);
  }

  public BigDecimal keyId() {
    return id;
  }

 /**
  * Fetch the set of data related to this objects foreign key relationship.
  */
  private void fillInProcessFileRef() {
    // Looks up the referenced row by the stored key and installs it through setProcessFileRef,
    // which sets _processFileRefSet and fires a change event. A PosException is wrapped in
    // FatalError; the flag then stays false, so the next read tries again.
    try {
      setProcessFileRef(ProcessFileRefLookup.findJoin(_processFileRefId));
    }
    catch (PosException e) {
      throw new FatalError(e);
    }
  }

  /**
   * Gets the processFileRef <I>(FK)</I> value for this ProcessTransData.
   */
  public IProcessFileRef getProcessFileRef() {
    // The first read before any setProcessFileRef call goes to ProcessFileRefLookup with the
    // stored key, which is null for an object built by the no-argument constructor.
    if (!_processFileRefSet) fillInProcessFileRef();

    return processFileRef;
  }

  /**
   * Sets the processFileRef <I>(FK)</I> value for this ProcessTransData.
   */
  public void setProcessFileRef(IProcessFileRef value) {
    IProcessFileRef _oldValue;

    // Marks the reference as loaded first, so a null value stays null instead of being looked up
    // again on the next read.
    _processFileRefSet = true;

    // The key comes from the value itself, which must be a ProcessFileRefData or the cast throws
    // ClassCastException; a null value clears the key.
    _processFileRefId = (value == null) ? null : ((com.cytelin.v21.codegen.db.ProcessFileRefData) value).keyId();

    _oldValue = processFileRef;
    processFileRef = value;

    if (hasListeners()) firePropertyChange("processFileRef", _oldValue, value);
  }

  /**
   * Gets the (underlying) processFileRef.id <I>(FK)</I> value for this ProcessTransData.
   */
  public BigDecimal keyProcessFileRefId() {
    return _processFileRefId;
  }

  /**
   * Gets the reSubmittedDateTime value for this ProcessTransData.
   */
  public LocalTimestamp getReSubmittedDateTime() {
    return reSubmittedDateTime;
  }

  /**
   * Sets the reSubmittedDateTime value for this ProcessTransData.
   */
  public void setReSubmittedDateTime(LocalTimestamp value) {
    LocalTimestamp _oldValue = reSubmittedDateTime;

    reSubmittedDateTime = value;

    if (hasListeners()) firePropertyChange("reSubmittedDateTime", _oldValue, value);
  }

  /**
   * Gets information about the reSubmittedDateTime value for this ProcessTransData.
   */
  public IPropertyInfo infoReSubmittedDateTime() {
    // The LocalTimestamp Class object is cached once in localTimestampClass and shared with
    // infoSubmittedDateTime.
    return (IPropertyInfo)
           new PropertyInfo("reSubmittedDateTime",
                            (localTimestampClass == null) ? (localTimestampClass = classForName("uk.co.calvanex.util.LocalTimestamp")) : localTimestampClass,
                            false);
  }

  /**
   * Gets the reason value for this ProcessTransData.
   */
  public String getReason() {
    return reason;
  }

  /**
   * Sets the reason value for this ProcessTransData.
   */
  public void setReason(String value) {
    String _oldValue = reason;

    reason = value;

    if (hasListeners()) firePropertyChange("reason", _oldValue, value);
  }

  /**
   * Gets information about the reason value for this ProcessTransData.
   */
  public IStringPropertyInfo infoReason() {
    return (IStringPropertyInfo) new StringPropertyInfo("reason", false, 255);
  }

  /**
   * Gets the status value for this ProcessTransData.
   */
  public int getStatus() {
    return status;
  }

  /**
   * Sets the status value for this ProcessTransData.
   */
  public void setStatus(int value) {
    int _oldValue = status;

    status = value;

    // Unlike the object setters, raises an event only when the value really changes, boxing both
    // values as Integer.
    if ((_oldValue != value) && hasListeners()) firePropertyChange("status", new Integer(_oldValue), new Integer(value));
  }

  /**
   * Gets information about the status value for this ProcessTransData.
   */
  public IPropertyInfo infoStatus() {
    // Integer.TYPE is the primitive int class, so the info describes an int, not an Integer.
    return (IPropertyInfo)
           new PropertyInfo("status",
                            Integer.TYPE,
                            false);
  }

  /**
   * Gets the submittedDateTime value for this ProcessTransData.
   */
  public LocalTimestamp getSubmittedDateTime() {
    return submittedDateTime;
  }

  /**
   * Sets the submittedDateTime value for this ProcessTransData.
   */
  public void setSubmittedDateTime(LocalTimestamp value) {
    LocalTimestamp _oldValue = submittedDateTime;

    submittedDateTime = value;

    if (hasListeners()) firePropertyChange("submittedDateTime", _oldValue, value);
  }

  /**
   * Gets information about the submittedDateTime value for this ProcessTransData.
   */
  public IPropertyInfo infoSubmittedDateTime() {
    return (IPropertyInfo)
           new PropertyInfo("submittedDateTime",
                            (localTimestampClass == null) ? (localTimestampClass = classForName("uk.co.calvanex.util.LocalTimestamp")) : localTimestampClass,
                            false);
  }

  /**
   * Gets the transactionNo value for this ProcessTransData.
   */
  public long getTransactionNo() {
    return transactionNo;
  }

  /**
   * Sets the transactionNo value for this ProcessTransData.
   */
  public void setTransactionNo(long value) {
    long _oldValue = transactionNo;

    transactionNo = value;

    // Uses the same change check as setStatus, boxing both values as Long.
    if ((_oldValue != value) && hasListeners()) firePropertyChange("transactionNo", new Long(_oldValue), new Long(value));
  }

  /**
   * Gets information about the transactionNo value for this ProcessTransData.
   */
  public IPropertyInfo infoTransactionNo() {
    return (IPropertyInfo)
           new PropertyInfo("transactionNo",
                            Long.TYPE,
                            false);
  }

  /**
   * Packs current and old values side by side with the caller's action code and the opaque data
   * into the server-side form. The reference travels only as key ids, so this never triggers a
   * lookup.
   */
  public IFlattened toServerData(int _action) {
    return new com.cytelin.v21.codegen.server.ProcessTransData(id,
                                                                 old_id,
                                                                 _processFileRefId,
                                                                 _old_processFileRefId,
                                                                 reSubmittedDateTime,
                                                                 old_reSubmittedDateTime,
                                                                 reason,
                                                                 old_reason,
                                                                 status,
                                                                 old_status,
                                                                 submittedDateTime,
                                                                 old_submittedDateTime,
                                                                 transactionNo,
                                                                 old_transactionNo,
                                                                 _action,
                                                                 _opaqueData);
  }

  protected ILookupKey mainKey() {
    // Builds the lookup key from id alone; the int argument only selects the ProcessTransKey
    // constructor, which ignores it.
    return new ProcessTransKey(id, 0);
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    // Writes the default serialized form, so every non-transient instance field is written,
    // including the loaded flag and any loaded reference object.
    out.defaultWriteObject();
  }

  public String toString() {
    // Prints the reference object only once it is set and otherwise its raw key, so building this
    // string never causes a lookup.
    String s = "ProcessTransData:id=" + id +
               ((_processFileRefSet ? (":processFileRef=" + processFileRef) : (":processFileRefId=" + _processFileRefId)) +
               ":reSubmittedDateTime=" + reSubmittedDateTime +
               ":reason=" + reason +
               ":status=" + status +
               ":submittedDateTime=" + submittedDateTime +
               ":transactionNo=" + transactionNo);

    if (_opaqueData != null)
      s += ":lcount=" + ((OpaqueData) _opaqueData).lcount;

    return s;
  }

  /**
   * Shared constants used by successful to step lcount.
   */
  private static BigDecimal ZERO = new BigDecimal(0);
  private static BigDecimal ONE = new BigDecimal(1);

  /**
   * Clears lcount so that the next successful call starts it again at zero.
   */
  public void allowInsert() {
    if (_opaqueData != null) {
      OpaqueData opaque = (OpaqueData) _opaqueData;

      opaque.lcount = null;
    }
  }

  /**
   * Advances lcount: null becomes 0, and any other value gets one added. For example, after
   * allowInsert, two successful calls leave lcount at 0 and then at 1.
   */
  public void successful() {
    if (_opaqueData != null) {
      OpaqueData opaque = (OpaqueData) _opaqueData;

      if (opaque.lcount == null)
        opaque.lcount = ZERO;
      else
        opaque.lcount = opaque.lcount.add(ONE);
    }
  }

  /**
   * Lazily filled caches of Class objects for the info methods, shared by all instances.
   */
  static Class bigDecimalClass;
  static Class localTimestampClass;

  /**
   * Loads a class by name and turns ClassNotFoundException into the unchecked
   * NoClassDefFoundError, so the info methods declare no checked exception.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
