/*
 * Holds one delta record that links a delta set to a process document, keeping each link as a
 * BigDecimal id plus an object that is looked up only when first asked for. Records are built
 * empty, from server-side data, or from key strings, and each link has its own getter, setter and
 * key accessor. The getters load the object through the lookup classes, and the setters mark the
 * link as loaded, keep the id in step and fire a property change. Ids from load time are kept as
 * old values and are sent, with an action code, into `toServerData`. The opaque object carries a
 * counter, `lcount`, that `allowInsert` clears and `successful` starts or advances.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IDelta;
import com.cytelin.v21.dataDistribution.server.iface.IDeltaSet;
import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;

import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicData;
import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.base.server.ILookupKey;
import uk.co.calvanex.system.base.server.ParseStringKey;
import uk.co.calvanex.system.common.OpaqueData;
import uk.co.calvanex.system.error.FatalError;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.iface.IFlattened;

/**
 * A class with some common data for Delta
 *
 */
public class DeltaData
    extends BasicData
    implements IDelta, ILookupDataEx
{
    private static final long serialVersionUID = 2L;

    private IDeltaSet deltaSet = null;
    private IDeltaSet old_deltaSet = null;
    /**
     * False until `setDeltaSet` runs, directly or through a lookup; while false, `getDeltaSet`
     * loads the object from `_deltaSetId`.
     */
    private boolean _deltaSetSet;
    /**
     * Holds the key even before the object is loaded; `setDeltaSet` rewrites it from the new
     * object's `keyId()`.
     */
    private java.math.BigDecimal _deltaSetId = null;
    /**
     * The id as first read from server data; `getOldValues` reports it and `toServerData` sends it
     * next to the current id.
     */
    private java.math.BigDecimal _old_deltaSetId = null;
    private IProcessDocument processDocument = null;
    private IProcessDocument old_processDocument = null;
    private boolean _processDocumentSet;
    private java.math.BigDecimal _processDocumentId = null;
    private java.math.BigDecimal _old_processDocumentId = null;
    /**
     * Declared as Object but cast to `OpaqueData` wherever it is used, so any non-null value must
     * be of that type.
     */
    private Object _opaqueData;

    public DeltaData()
    {
        // A new record gets its own opaque object, so `allowInsert` and `successful` have a
        // counter to work on.
        _opaqueData = new OpaqueData();
    }

    public DeltaData(com.cytelin.v21.codegen.server.DeltaData _serverData)
        throws VException
    {
        // Old ids start equal to the current ids, so a record just read carries no change, and
        // both load flags stay false so the objects load on first access.
        _deltaSetId = _serverData.deltaSetId;
        _old_deltaSetId = _deltaSetId;
        _processDocumentId = _serverData.processDocumentId;
        _old_processDocumentId = _processDocumentId;
        // The server record's opaque object is reused by reference, so its `lcount` changes are
        // seen through both.
        _opaqueData = _serverData._opaqueData;
    }

    public DeltaData(Vector keyStrings) {
        // Strings come in key order, process document id first and then delta set id, as in
        // `DeltaKey`; opaque data and old ids stay null here.
        int i = 0;
        _processDocumentId =
            ParseStringKey.parseBigDecimal((String)keyStrings.elementAt(i++));
        _deltaSetId =
            ParseStringKey.parseBigDecimal((String)keyStrings.elementAt(i++));
    }

    public Object clone()
    {
        try {
            return (DeltaData)super.clone();
        } catch (CloneNotSupportedException ex) { throw new InternalError(ex.toString()); }
    }

    /**
     * Performs an EXTENDED comparison between this object and another:
     * that is it performs ALL attributes. For comparing primary keys,
     * use equalsKey().
     */
    public boolean equals(Object obj)
    {
        if (obj == this) return true;
        if (!(obj instanceof DeltaData)) return false;
        DeltaData dest = (DeltaData)obj;
        // Only the two ids are compared, never the loaded objects or opaque data, so this gives
        // the same answer as `equalsKey`.
        if(_deltaSetId == null) {
            if(dest._deltaSetId != null) return false;
        }
        else if(!_deltaSetId.equals(dest._deltaSetId)) return false;
        if(_processDocumentId == null) {
            if(dest._processDocumentId != null) return false;
        }
        else if(!_processDocumentId.equals(dest._processDocumentId)) return false;
	return true;
    }

    /**
     * Performs a PRIMARY KEY comparison between this object and another:
     * that is it compares the ID attributes only. For an extended attribute
     * comparison use equals().
     */
    public boolean equalsKey(Object obj)
    {
        if (obj == this) return true;
        if (!(obj instanceof DeltaData)) return false;
        DeltaData dest = (DeltaData)obj;
        if(_processDocumentId == null) {
            if(dest._processDocumentId != null) return false;
        }
        else if(!_processDocumentId.equals(dest._processDocumentId)) return false;
        if(_deltaSetId == null) {
            if(dest._deltaSetId != null) return false;
        }
        else if(!_deltaSetId.equals(dest._deltaSetId)) return false;
	return true;
    }

    public int hashCode()
    { 
        int h = 0;
        // Goes through the getters, so computing a hash can trigger a lookup of a link not yet
        // loaded, which `equals` never does.
        if (getProcessDocument() != null) h ^= getProcessDocument().hashCode();
        if (getDeltaSet() != null) h ^= getDeltaSet().hashCode();
        return h;
    }

    /**
     * Retrieve a dynamic attribute.
     *
     * @param	fullName	The full attribute name.
     */
    public Object getValue(String fullName)
    {
        // A dotted name resolves its first part here and passes the rest on: "deltaSet.x" calls
        // `getDeltaSet()` and then `getValue("x")` on it. If that first part is not IData, the
        // full name falls through to the superclass.
        int k = fullName.indexOf('.');
        if(k >= 0) {
            Object o = getValue(fullName.substring(0, k));
            if(o instanceof IData)
                return ((IData)o).getValue(fullName.substring(k + 1));
        }
        else if(fullName.equals("deltaSet")) return getDeltaSet();
        else if(fullName.equals("processDocument")) return getProcessDocument();
        return super.getValue(fullName);
    }

    public Hashtable getValues()
    {
        Hashtable h = new Hashtable();
        // Calls the getters, so both links are loaded; links that are null are left out of the
        // table.
        Object v = getDeltaSet();
        if(v != null) h.put("deltaSet", v);
        v = getProcessDocument();
        if(v != null) h.put("processDocument", v);
        return h;
    }

    public Hashtable getOldValues()
    {
        Hashtable h = new Hashtable();
        // Keyed by id names, not object names, which are the same keys `setOldValues` reads back.
        Object v = _old_deltaSetId;
        if(v != null) h.put("deltaSetId", v);
        v = _old_processDocumentId;
        if(v != null) h.put("processDocumentId", v);
        return h;
    }

    public void setValues(Hashtable values)
    {
        // A missing key yields null, which clears both the link and its id.
        setDeltaSet((IDeltaSet)values.get("deltaSet"));
        setProcessDocument((IProcessDocument)values.get("processDocument"));
    }

    public void setOldValues(Hashtable values)
    {
        _old_deltaSetId = (java.math.BigDecimal)values.get("deltaSetId");
        _old_processDocumentId = (java.math.BigDecimal)values.get("processDocumentId");
    }

    /**
     * Initialise 'deltaSet'.
     */
    private void fillInDeltaSet()
    {
        try {
            // A null id is still passed to the lookup. `PosException` is rethrown as `FatalError`,
            // which must be unchecked since this method declares no throws.
            setDeltaSet(DeltaSetLookup.findJoin(_deltaSetId));
        } catch(PosException ex) {
            throw new FatalError(ex);
        }
    }

    public IDeltaSet getDeltaSet()
    {
        // Loads at most once: the setter sets the flag even when the lookup returns null.
        if(!_deltaSetSet) fillInDeltaSet();
        return deltaSet;
    }

    public void setDeltaSet(IDeltaSet newDeltaSet)
    {
        _deltaSetSet = true;
        // The argument must be a `DeltaSetData`, or the cast fails. The flag is set first, so the
        // id is then taken from the object.
        _deltaSetId = (newDeltaSet == null) ? null : ((DeltaSetData)newDeltaSet).keyId();
        IDeltaSet _oldValue = deltaSet;
        deltaSet = newDeltaSet;
        // The old value is whatever was loaded before, which is null if the link was never read.
        if(hasListeners()) firePropertyChange("deltaSet", _oldValue, newDeltaSet);
    }

    public java.math.BigDecimal keyDeltaSetId()
    {
        return _deltaSetId;
    }

    /**
     * Initialise 'processDocument'.
     */
    private void fillInProcessDocument()
    {
        try {
            // Same loading and error handling as for the delta set.
            setProcessDocument(ProcessDocumentLookup.findJoin(_processDocumentId));
        } catch(PosException ex) {
            throw new FatalError(ex);
        }
    }

    public IProcessDocument getProcessDocument()
    {
        if(!_processDocumentSet) fillInProcessDocument();
        return processDocument;
    }

    public void setProcessDocument(IProcessDocument newProcessDocument)
    {
        _processDocumentSet = true;
        // The argument must be a `ProcessDocumentData`, or the cast fails.
        _processDocumentId = (newProcessDocument == null) ? null : ((ProcessDocumentData)newProcessDocument).keyId();
        IProcessDocument _oldValue = processDocument;
        processDocument = newProcessDocument;
        if(hasListeners()) firePropertyChange("processDocument", _oldValue, newProcessDocument);
    }

    public java.math.BigDecimal keyProcessDocumentId()
    {
        return _processDocumentId;
    }

    public IFlattened toServerData(int _action)
    {
        // The shared opaque object travels with the ids, so the server side sees the same
        // `lcount`.
        return new com.cytelin.v21.codegen.server.DeltaData(_deltaSetId, _old_deltaSetId, _processDocumentId, _old_processDocumentId, _action, _opaqueData);
    }

    protected ILookupKey mainKey()
    {
        // The int argument only selects the raw-id constructor; the order is process document id
        // first.
        return new DeltaKey(_processDocumentId, _deltaSetId, 0);
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException
    {
        out.defaultWriteObject();
    }

    public String toString()
    {
        String s = "DeltaData";
            // Prints a loaded object, or else only its id, so `toString` never triggers a lookup.
            s += _deltaSetSet ? (":deltaSet=" + deltaSet) : (":deltaSetId=" + _deltaSetId);
            s += _processDocumentSet ? (":processDocument=" + processDocument) : (":processDocumentId=" + _processDocumentId);
        if(_opaqueData != null) s += ":lcount=" + ((OpaqueData)_opaqueData).lcount;
        return s;
    }

    public void allowInsert()
    {
        // A null `lcount` is what `successful` treats as the start of a fresh count.
        if(_opaqueData != null) ((OpaqueData)_opaqueData).lcount = null;
    }

    private static BigDecimal ZERO = new BigDecimal(0);
    private static BigDecimal ONE = new BigDecimal(1);

    public void successful()
    {
        if(_opaqueData != null) {
            OpaqueData opaqueData = (OpaqueData)_opaqueData;
            // Counts successful operations from zero: null becomes 0, then 1, then 2 on later
            // calls.
            if(opaqueData.lcount == null) {
                opaqueData.lcount = ZERO;
            } else {
                opaqueData.lcount = opaqueData.lcount.add(ONE);
            }
        }
    }
}
