package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IDeltaSet;
import com.cytelin.v21.dataDistribution.server.iface.IProcessBatch;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicData;
import uk.co.calvanex.system.base.info.PropertyInfo;
import uk.co.calvanex.system.base.info.StringPropertyInfo;
import uk.co.calvanex.system.base.server.ILookupDataEx;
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
import uk.co.calvanex.util.LocalDateTime;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Implementation of a client-tier object for accessing the related table.
 */
public class ProcessBatchData extends BasicData implements IProcessBatch, ILookupDataEx {
    
    /**
     * Keep this value while the serialized fields stay compatible; existing streams depend on it.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * The data.
     */
    private String batchRef = null;
    private String old_batchRef = null;
    /**
     * The delta set the batch went out in, looked up from _deltaSetId on first read.
     */
    private IDeltaSet deltaSet = null;
    private boolean _deltaSetSet;
    private BigDecimal _deltaSetId = null;
    private BigDecimal _old_deltaSetId = null;
    private BigDecimal id = null;
    private BigDecimal old_id = null;
    private BigDecimal orgUnitId = null;
    private BigDecimal old_orgUnitId = null;
    /**
     * An int cannot be null, so Integer.MIN_VALUE is the starting value for status and old_status.
     */
    private int status = Integer.MIN_VALUE;
    private int old_status = Integer.MIN_VALUE;
    private LocalTimestamp submittedDateTime = null;
    private LocalTimestamp old_submittedDateTime = null;
    /**
     * hidden data
     */
    private Object _opaqueData;
    
    /**
     * Constructor.
     */
    public ProcessBatchData() {
        _opaqueData = new OpaqueData();
    }
    
    /**
     * Constructor.
     * 
     * @param serverData the data from the server tier.
     */
    public ProcessBatchData(final com.cytelin.v21.codegen.server.ProcessBatchData serverData) throws VException {
        // Current and old values start equal, so a freshly loaded object reports no change until a
        // setter runs.
        batchRef = old_batchRef = serverData.batchRef;
        _deltaSetId = _old_deltaSetId = serverData.deltaSetId;
        id = old_id = serverData.id;
        orgUnitId = old_orgUnitId = serverData.orgUnitId;
        status = old_status = serverData.status;
        submittedDateTime = old_submittedDateTime = serverData.submittedDateTime;
        // Takes the server object's opaque reference as is, so both objects share one OpaqueData.
        _opaqueData = serverData._opaqueData;
    }
    
    /**
     * Constructor from key strings.
     * 
     * @param keyStrings the key 'fields', as String objects. The order of the fields is significant.
     */
    public ProcessBatchData(final Vector keyStrings) {
        int i = 0;
        // Only the key field is parsed, so every other field keeps its initial value. _opaqueData
        // stays null here, which the null checks in toString, allowInsert and successful allow
        // for. An empty vector makes elementAt throw.
        setId(ParseStringKey.parseBigDecimal((String) keyStrings.elementAt(i++)));
    }
    
    /**
     * Return a clone of this data object. Contained objects are not cloned.
     * 
     * @return the clone.
     */
    public Object clone() {
        try {
            // Shallow copy: the clone shares _opaqueData with this object, so successful() or
            // allowInsert() on either one changes the lcount both see.
            return super.clone();
        } catch (final CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
    
    /**
     * Determine whether this object has the same data as <i>obj</i>. Useful when determining whether a record
     * needs to be updated.
     * 
     * @param obj the other data object for comparison.
     * @return true if equal, otherwise false.
     */
    public boolean equals(final Object obj) {
        // Compares the current values only; old values and opaque data are ignored.
        if (obj == this) {
            return true;
        }
        
        if (!(obj instanceof ProcessBatchData)) {
            return false;
        }
        
        final ProcessBatchData another = (ProcessBatchData) obj;
        if (batchRef == null) {
            if (another.batchRef != null) {
                return false;
            }
        } else {
            if (!batchRef.equals(another.batchRef)) {
                return false;
            }
        }
        if (_deltaSetId == null) {
            if (another._deltaSetId != null) {
                return false;
            }
        } else {
            if (!_deltaSetId.equals(another._deltaSetId)) {
                return false;
            }
        }
        if (id == null) {
            if (another.id != null) {
                return false;
            }
        } else {
            if (!id.equals(another.id)) {
                return false;
            }
        }
        if (orgUnitId == null) {
            if (another.orgUnitId != null) {
                return false;
            }
        } else {
            if (!orgUnitId.equals(another.orgUnitId)) {
                return false;
            }
        }
        if (status != another.status) {
            return false;
        }
        if (submittedDateTime == null) {
            if (another.submittedDateTime != null) {
                return false;
            }
        } else {
            if (!((LocalDateTime) submittedDateTime).equals(another.submittedDateTime)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Determine whether the key of this object is equal to the key of <i>obj</i>. Useful when searching a vector.
     * 
     * @param obj the other data object for comparison.
     * @return true if equal, otherwise false.
     */
    public boolean equalsKey(final Object obj) {
        if (obj == this) {
            return true;
        }
        
        if (!(obj instanceof ProcessBatchData)) {
            return false;
        }
        
        final ProcessBatchData another = (ProcessBatchData) obj;
        if (id == null) {
            if (another.id != null) {
                return false;
            }
        } else {
            if (!id.equals(another.id)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Return the hash value of the key.
     * 
     * @return the hash.
     */
    public int hashCode() {
        // Hashes the id alone. Objects equal under equals or equalsKey share an id, so they hash
        // alike.
        int hash = 0;
        if (getId() != null) {
            hash ^= getId().hashCode();
        }
        return hash;
    }
    
    /**
     * Return a field value by field name. If the field value is a related value, then search for the field. Therefore
     * getValue("a.b") returns b of a.
     * 
     * @param name the name of the field to search for.
     * @return the matching field.
     */
    public Object getValue(final String name) {
        // Splits at the first dot and recurses, so "a.b.c" asks a for "b.c". If the head is not
        // IData, the full dotted name goes to super.getValue.
        int i = name.indexOf('.');
        if (i >= 0) {
            final Object obj = getValue(name.substring(0, i));
            if (obj instanceof IData) {
                return ((IData) obj).getValue(name.substring(i + 1));
            }
        } else {
            if (name.equals("batchRef")) {
                return getBatchRef();
            }
            if (name.equals("deltaSet")) {
                return getDeltaSet();
            }
            if (name.equals("id")) {
                return getId();
            }
            if (name.equals("orgUnitId")) {
                return getOrgUnitId();
            }
            if (name.equals("status")) {
                return new Integer(getStatus());
            }
            if (name.equals("submittedDateTime")) {
                return getSubmittedDateTime();
            }
        }
        return super.getValue(name);
    }
    
    /**
     * Return the field values, referenced by their names. This includes only the columns that are native to this table.
     * 
     * @return a mapping from field names to values.
     */
    public Hashtable getValues() {
        final Hashtable hash = new Hashtable();
        Object value;
        
        value = getBatchRef();
        if (value != null) {
            hash.put("batchRef", value);
        }
        
        value = getDeltaSet();
        if (value != null) {
            hash.put("deltaSet", value);
        }
        
        value = getId();
        if (value != null) {
            hash.put("id", value);
        }
        
        value = getOrgUnitId();
        if (value != null) {
            hash.put("orgUnitId", value);
        }
        
        // The boxed value is never null, so status is always put, even when it still holds
        // Integer.MIN_VALUE.
        value = new Integer(getStatus());
        if (value != null) {
            hash.put("status", value);
        }
        
        value = getSubmittedDateTime();
        if (value != null) {
            hash.put("submittedDateTime", value);
        }
        
        return hash;
    }
    
    /**
     * Informational: return the old field values, referenced by their names. This includes only the columns that are
     * native to this table.
     * 
     * @return a mapping from field names to values.
     */
    public Hashtable getOldValues() {
        final Hashtable hash = new Hashtable();
        Object value;
        
        value = old_batchRef;
        if (value != null) {
            hash.put("batchRef", value);
        }
        
        value = _old_deltaSetId;
        if (value != null) {
            hash.put("deltaSetId", value);
        }
        
        value = old_id;
        if (value != null) {
            hash.put("id", value);
        }
        
        value = old_orgUnitId;
        if (value != null) {
            hash.put("orgUnitId", value);
        }
        
        // As in getValues, old status is always present.
        value = new Integer(old_status);
        if (value != null) {
            hash.put("status", value);
        }
        
        value = old_submittedDateTime;
        if (value != null) {
            hash.put("submittedDateTime", value);
        }
        
        return hash;
    }
    
    /**
     * Set the field values, referenced by their names. This includes only the columns that are native to this table.
     * 
     * @param hash the mapping from field names to values.
     */
    public void setValues(final Hashtable hash) {
        setBatchRef((String) hash.get("batchRef"));
        setDeltaSet((IDeltaSet) hash.get("deltaSet"));
        setId((BigDecimal) hash.get("id"));
        setOrgUnitId((BigDecimal) hash.get("orgUnitId"));
        // Unlike the other keys, a missing "status" entry throws NullPointerException on unboxing;
        // a missing object entry just sets its field to null.
        setStatus(((Integer) hash.get("status")).intValue());
        setSubmittedDateTime((LocalTimestamp) hash.get("submittedDateTime"));
    }
    
    /**
     * Informational: set the old field values, referenced by their names. This includes only the columns that are
     * native to this table.
     * 
     * @param hash the mapping from field names to values.
     */
    public void setOldValues(final Hashtable hash) {
        old_batchRef = (String) hash.get("batchRef");
        _old_deltaSetId = (BigDecimal) hash.get("deltaSetId");
        old_id = (BigDecimal) hash.get("id");
        old_orgUnitId = (BigDecimal) hash.get("orgUnitId");
        // A missing status leaves old_status unchanged rather than failing as setValues does.
        Object value = hash.get("status");
        if (value != null) {
            old_status = ((Integer) value).intValue();
        }
        old_submittedDateTime = (LocalTimestamp) hash.get("submittedDateTime");
    }
    
    /**
     * Batch reference. Type: String.
     * 
     * @return the value.
     */
    public String getBatchRef() {
        return batchRef;
    }
    
    /**
     * Batch reference. Type: String.
     * 
     * @param value the value.
     */
    public void setBatchRef(String value) {
        String _oldValue = batchRef;
        batchRef = value;
        if (hasListeners()) {
            firePropertyChange("batchRef", _oldValue, value);
        }
    }
    
    /**
     * Batch reference. Informational.
     */
    public IStringPropertyInfo infoBatchRef() {
        return new StringPropertyInfo("batchRef", false, 100);
    }
    
    /**
     * Looks the delta set up by its id; a PosException becomes the unchecked FatalError.
     */
    private void fillInDeltaSet() {
        try {
            setDeltaSet(DeltaSetLookup.findJoin(_deltaSetId));
        } catch (PosException e) {
            throw new FatalError(e);
        }
    }
    
    /**
     * Delta set the batch was distributed in. Type: IDeltaSet.
     * 
     * @return the value.
     */
    public IDeltaSet getDeltaSet() {
        if (!_deltaSetSet) {
            fillInDeltaSet();
        }
        return deltaSet;
    }
    
    /**
     * Delta set the batch was distributed in. Type: IDeltaSet.
     * 
     * @param value the value.
     */
    public void setDeltaSet(IDeltaSet value) {
        _deltaSetSet = true;
        _deltaSetId = value == null ? null : ((DeltaSetData) value).keyId();
        IDeltaSet _oldValue = deltaSet;
        deltaSet = value;
        if (hasListeners()) {
            firePropertyChange("deltaSet", _oldValue, value);
        }
    }
    
    /**
     * The delta set's id, without a lookup.
     */
    public BigDecimal keyDeltaSetId() {
        return _deltaSetId;
    }
    
    /**
     * The key. Type: BigDecimal.
     * 
     * @return the value.
     */
    public BigDecimal getId() {
        return id;
    }
    
    /**
     * The key. Type: BigDecimal.
     * 
     * @param value the value.
     */
    public void setId(BigDecimal value) {
        BigDecimal _oldValue = id;
        id = value;
        if (hasListeners()) {
            firePropertyChange("id", _oldValue, value);
        }
    }
    
    /**
     * The key. Informational.
     */
    public IPropertyInfo infoId() {
        return new PropertyInfo("id", BigDecimal.class, false);
    }
    
    /**
     * The key.
     */
    public BigDecimal keyId() {
        return id;
    }

    /**
     * Org Unit ID. Type: BigDecimal.
     * 
     * @return the value.
     */
    public BigDecimal getOrgUnitId() {
        return orgUnitId;
    }
    
    /**
     * Org Unit ID. Type: BigDecimal.
     * 
     * @param value the value.
     */
    public void setOrgUnitId(BigDecimal value) {
        BigDecimal _oldValue = orgUnitId;
        orgUnitId = value;
        if (hasListeners()) {
            firePropertyChange("orgUnitId", _oldValue, value);
        }
    }
    
    /**
     * Org Unit ID. Informational.
     */
    public IPropertyInfo infoOrgUnitId() {
        return new PropertyInfo("orgUnitId", BigDecimal.class, false);
    }
    
    /**
     * Status. Type: int.
     * 
     * @return the value.
     */
    public int getStatus() {
        return status;
    }
    
    /**
     * Status. Type: int.
     * 
     * @param value the value.
     */
    public void setStatus(int value) {
        int _oldValue = status;
        status = value;
        // Only status compares the values before firing; the other setters pass every assignment
        // to firePropertyChange.
        if (_oldValue != value && hasListeners()) {
            firePropertyChange("status", new Integer(_oldValue), new Integer(value));
        }
    }
    
    /**
     * Status. Informational.
     */
    public IPropertyInfo infoStatus() {
        return new PropertyInfo("status", int.class, false);
    }
    
    /**
     * Submitted D/T. Type: LocalTimestamp.
     * 
     * @return the value.
     */
    public LocalTimestamp getSubmittedDateTime() {
        return submittedDateTime;
    }
    
    /**
     * Submitted D/T. Type: LocalTimestamp.
     * 
     * @param value the value.
     */
    public void setSubmittedDateTime(LocalTimestamp value) {
        LocalTimestamp _oldValue = submittedDateTime;
        submittedDateTime = value;
        if (hasListeners()) {
            firePropertyChange("submittedDateTime", _oldValue, value);
        }
    }
    
    /**
     * Submitted D/T. Informational.
     */
    public IPropertyInfo infoSubmittedDateTime() {
        return new PropertyInfo("submittedDateTime", LocalTimestamp.class, false);
    }
    
    /**
     * Return this table's data, packaged for transportation over the network.
     * 
     * @param _action the action that was performed.
     * @return the data object.
     */
    public IFlattened toServerData(final int _action) {
        // Sends current and old values side by side, with the action and the same opaque
        // reference.
        final com.cytelin.v21.codegen.server.ProcessBatchData serverData = new com.cytelin.v21.codegen.server.ProcessBatchData(batchRef, old_batchRef, id,
                old_id, orgUnitId, old_orgUnitId, status, old_status,
                submittedDateTime, old_submittedDateTime, _action, _opaqueData);
        serverData.deltaSetId = _deltaSetId;
        serverData.old_deltaSetId = _old_deltaSetId;
        return serverData;
    }
    
    /**
     * The key class that corresponds to this data class.
     */
    protected ILookupKey mainKey() {
        // ProcessBatchKey ignores the second argument.
        return new ProcessBatchKey(id, 0);
    }
    
    /**
     * Serialization: writes the default fields.
     */
    private void writeObject(final ObjectOutputStream out) throws IOException {
        // Writes every non-transient field, including the old values and _opaqueData.
        out.defaultWriteObject();
    }
    
    /**
     * Return a user-friendly description of this object.
     */
    public String toString() {
        String s = "ProcessBatchData" +
            ":batchRef=" + batchRef +
            (_deltaSetSet ? ":deltaSet=" + deltaSet : ":deltaSetId=" + _deltaSetId) +
            ":id=" + id +
            ":orgUnitId=" + orgUnitId +
            ":status=" + status +
            ":submittedDateTime=" + submittedDateTime;
        
        if (_opaqueData != null) {
            s += ":lcount=" + ((OpaqueData) _opaqueData).lcount;
        }
        
        return s;
    }
    
    /**
     * Clears lcount, so the next successful() restarts the count at 0.
     */
    public void allowInsert() {
        if (_opaqueData != null) {
            ((OpaqueData) _opaqueData).lcount = null;
        }
    }
    
    /**
     * Counts successful operations in the shared OpaqueData: a null lcount becomes 0, then each
     * later call adds one. For example, null gives 0, then 1, then 2. Skipped when _opaqueData is
     * null.
     */
    public void successful() {
        if (_opaqueData != null) {
            final OpaqueData opaque = (OpaqueData) _opaqueData;
            if (opaque.lcount == null) {
                opaque.lcount = ZERO;
            } else {
                opaque.lcount = opaque.lcount.add(ONE);
            }
        }
    }
    
    /**
     * Static initialisers run when the class loads, so these constants are set before successful()
     * can be called, despite being declared below it.
     */
    private static BigDecimal ZERO = new BigDecimal(0);
    private static BigDecimal ONE = new BigDecimal(1);
    
    /**
     * Load a class by name.
     */
    static Class class$(final String className) {
        try {
            return Class.forName(className);
        } catch (final ClassNotFoundException e) {
            // A missing class is rethrown as an Error, so callers need no checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    static Class bigDecimalClass;
    static Class localTimestampClass;

}
