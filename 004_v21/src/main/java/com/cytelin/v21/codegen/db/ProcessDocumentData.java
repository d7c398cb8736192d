/*
 * Holds one process document record, keeping each attribute's current value next to an old_ copy.
 * Both copies are set together only by the server-data constructor or setOldValues, while the
 * setters change only the current value and fire property-change events when listeners exist. The
 * two references, processFileRef and processTrans, are kept as key ids and fetched through their
 * lookup classes the first time they are read. Hashtables keyed by property name carry values in
 * and out, and toServerData hands every current/old pair, the ids, an action code and the opaque
 * data to the server form. The successful and allowInsert methods manage an lcount counter held in
 * the opaque data.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessDocument;
import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef;
import com.cytelin.v21.dataDistribution.server.iface.IProcessTrans;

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

public class ProcessDocumentData extends BasicData implements IProcessDocument, ILookupDataEx
{
//  ************** ATTRIBUTES **************

    private static final long serialVersionUID = 2L;

    private String docType = null;
    private String old_docType = null;

    private int documentNo = Integer.MIN_VALUE;
    private int old_documentNo = Integer.MIN_VALUE;

    private BigDecimal id = null;
    private BigDecimal old_id = null;

    private LocalTimestamp modifiedDateTime = null;
    private LocalTimestamp old_modifiedDateTime = null;

    /**
     * Each reference is held two ways: the loaded object and its key id. The _Set flag records
     * whether the object has been loaded or assigned; while it is false, only the id is meaningful
     * and the getter will look the object up.
     */
    private IProcessFileRef processFileRef = null;
    private IProcessFileRef old_processFileRef = null;
    private boolean _processFileRefSet;
    private BigDecimal _processFileRefId = null;
    private BigDecimal _old_processFileRefId = null;

    private IProcessTrans processTrans = null;
    private IProcessTrans old_processTrans = null;
    private boolean _processTransSet;
    private BigDecimal _processTransId = null;
    private BigDecimal _old_processTransId = null;

    private int status = Integer.MIN_VALUE;
    private int old_status = Integer.MIN_VALUE;

    private LocalTimestamp submittedDateTime = null;
    private LocalTimestamp old_submittedDateTime = null;

    /**
     * Shared with the server form in both directions without being copied; it is cast to
     * OpaqueData only to reach lcount.
     */
    private Object _opaqueData;

    //  ******************* METHODS **************

    public ProcessDocumentData()
    {        _opaqueData = new OpaqueData();
}

    /**
     * Copies every value into both current and old fields, so a freshly loaded record starts with
     * no differences. References arrive only as ids and the _Set flags stay false, so the first
     * getProcessFileRef or getProcessTrans call triggers a lookup.
     */
    public ProcessDocumentData(com.cytelin.v21.codegen.server.ProcessDocumentData serverData) throws VException
    {        docType = old_docType = serverData.docType;
        documentNo = old_documentNo = serverData.documentNo;
        id = old_id = serverData.id;
        modifiedDateTime = old_modifiedDateTime = serverData.modifiedDateTime;
        _processFileRefId = _old_processFileRefId = serverData.processFileRefId;
        _processTransId = _old_processTransId = serverData.processTransId;
        status = old_status = serverData.status;
        submittedDateTime = old_submittedDateTime = serverData.submittedDateTime;
        _opaqueData = serverData._opaqueData;
    }

    /**
     * Builds a key-only record from parsed strings: element 0 is parsed as the id and nothing else
     * is set. _opaqueData stays null here, unlike in the default constructor, so toString,
     * allowInsert and successful skip lcount for such records.
     */
    public ProcessDocumentData(Vector keyStrings)
    {
        int i = 0;
        setId(ParseStringKey.parseBigDecimal((String) keyStrings.elementAt(i++)));
    }

    /*
        Do a shallow clone of this object.
    */
    public Object clone()
    {
        try
        {
            // The clone shares the referenced objects and the opaque data with the original, so a
            // later successful() on either one changes lcount for both.
            return (ProcessDocumentData) super.clone();
        }
        catch(CloneNotSupportedException e)
        {
            throw new InternalError(e.toString());
        }
    }

    /*
        Compares attribute values.  References are compared by their key only.
    */
    public boolean equals(Object obj)
    {
        if(obj == this)
        {
            return true;
        }

        if(!(obj instanceof ProcessDocumentData))
        {
            return false;
        }
        ProcessDocumentData another = (ProcessDocumentData) obj;

        if(docType == null)
        {
            if(another.docType != null)
            {
                return false;
            }
        }
        else if(!docType.equals(another.docType))
        {
            return false;
        }

        if(documentNo != another.documentNo)
        {
            return false;
        }

        if(id == null)
        {
            if(another.id != null)
            {
                return false;
            }
        }
        else if(!id.equals(another.id))
        {
            return false;
        }

        if(modifiedDateTime == null)
        {
            if(another.modifiedDateTime != null)
            {
                return false;
            }
        }
        else if(!((LocalDateTime)modifiedDateTime).equals(another.modifiedDateTime))
        {
            return false;
        }

        // References are compared by id rather than by loaded object, so equals never triggers a
        // lookup. Old values take no part in the comparison.
        if(_processFileRefId == null)
        {
            if(another._processFileRefId != null)
            {
                return false;
            }
        }
        else if(!_processFileRefId.equals(another._processFileRefId))
        {
            return false;
        }

        if(_processTransId == null)
        {
            if(another._processTransId != null)
            {
                return false;
            }
        }
        else if(!_processTransId.equals(another._processTransId))
        {
            return false;
        }

        if(status != another.status)
        {
            return false;
        }

        if(submittedDateTime == null)
        {
            if(another.submittedDateTime != null)
            {
                return false;
            }
        }
        else if(!((LocalDateTime)submittedDateTime).equals(another.submittedDateTime))
        {
            return false;
        }

        return true;
    }

    /**
     * Only the id counts here, the same single value that mainKey uses.
     */
    public boolean equalsKey(Object obj)
    {
        if(obj == this)
        {
            return true;
        }

        if(!(obj instanceof ProcessDocumentData))
        {
            return false;
        }
        ProcessDocumentData another = (ProcessDocumentData) obj;

        if(id == null)
        {
            if(another.id != null)
            {
                return false;
            }
        }
        else if(!id.equals(another.id))
        {
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        // Only id is hashed, which keeps hashCode consistent with both equals and equalsKey. A
        // record with a null id hashes to 0.
        int hash = 0;
        if(getId() != null)
            hash ^= getId().hashCode();
        return hash;
    }

    /*
        Gets the value of a single property excluding Collection property but
        including path names.
    */
    public Object getValue(String name)
    {
        // A dotted path such as "processFileRef.x" resolves the first segment and hands the rest
        // to that object's getValue. If the first segment is not IData, or a plain name is not one
        // of the listed properties, the full name goes to super.getValue. Asking for either
        // reference name triggers its lazy lookup.
        int i = name.indexOf('.');

        if(i >= 0)
        {
            Object obj = getValue(name.substring(0, i));

            if(obj instanceof IData)
            {
                return ((IData)obj).getValue(name.substring(i + 1));
            }
        }
        else if(name.equals("docType"))
        {
            return getDocType();
        }
        else if(name.equals("documentNo"))
        {
            return new Integer(getDocumentNo());
        }
        else if(name.equals("id"))
        {
            return getId();
        }
        else if(name.equals("modifiedDateTime"))
        {
            return getModifiedDateTime();
        }
        else if(name.equals("processFileRef"))
        {
            return getProcessFileRef();
        }
        else if(name.equals("processTrans"))
        {
            return getProcessTrans();
        }
        else if(name.equals("status"))
        {
            return new Integer(getStatus());
        }
        else if(name.equals("submittedDateTime"))
        {
            return getSubmittedDateTime();
        }

        return super.getValue(name);
    }

    /*
        Gets all properties excluding Collection relationships and key relationships.
    */
    public Hashtable getValues()
    {
        Object o;
        // Null values are left out, but documentNo and status are always included because they are
        // wrapped as Integer objects. The references are stored as objects, so building this table
        // forces both lookups.
        Hashtable hash = new Hashtable();

        o = getDocType();
        if(o != null)
        {
            hash.put("docType", o);
        }

        o = new Integer(getDocumentNo());
        if(o != null)
        {
            hash.put("documentNo", o);
        }

        o = getId();
        if(o != null)
        {
            hash.put("id", o);
        }

        o = getModifiedDateTime();
        if(o != null)
        {
            hash.put("modifiedDateTime", o);
        }

        o = getProcessFileRef();
        if(o != null)
        {
            hash.put("processFileRef", o);
        }

        o = getProcessTrans();
        if(o != null)
        {
            hash.put("processTrans", o);
        }

        o = new Integer(getStatus());
        if(o != null)
        {
            hash.put("status", o);
        }

        o = getSubmittedDateTime();
        if(o != null)
        {
            hash.put("submittedDateTime", o);
        }
        return hash;
    }

    public Hashtable getOldValues()
    {
        Object o;
        // Unlike getValues, the references appear here as ids under the processFileRefId and
        // processTransId keys, which are the same keys setOldValues reads back.
        Hashtable hash = new Hashtable();

        o = old_docType;
        if(o != null)
        {
            hash.put("docType", o);
        }

        o = new Integer(old_documentNo);
        if(o != null)
        {
            hash.put("documentNo", o);
        }

        o = old_id;
        if(o != null)
        {
            hash.put("id", o);
        }

        o = old_modifiedDateTime;
        if(o != null)
        {
            hash.put("modifiedDateTime", o);
        }

        o = _old_processFileRefId;
        if(o != null)
        {
            hash.put("processFileRefId", o);
        }

        o = _old_processTransId;
        if(o != null)
        {
            hash.put("processTransId", o);
        }

        o = new Integer(old_status);
        if(o != null)
        {
            hash.put("status", o);
        }

        o = old_submittedDateTime;
        if(o != null)
        {
            hash.put("submittedDateTime", o);
        }
        return hash;
    }

    public void setValues(Hashtable hash)
    {
        // documentNo and status must be present as Integer entries, or intValue throws a
        // NullPointerException. Going through the reference setters marks both references as set,
        // and a missing or null entry clears the matching id.
        setDocType((String)hash.get("docType"));
        setDocumentNo(((Integer)hash.get("documentNo")).intValue());
        setId((BigDecimal)hash.get("id"));
        setModifiedDateTime((LocalTimestamp)hash.get("modifiedDateTime"));
        setProcessFileRef((IProcessFileRef)hash.get("processFileRef"));
        setProcessTrans((IProcessTrans)hash.get("processTrans"));
        setStatus(((Integer)hash.get("status")).intValue());
        setSubmittedDateTime((LocalTimestamp)hash.get("submittedDateTime"));
    }

    public void setOldValues(Hashtable hash)
    {
        // A missing documentNo or status leaves the previous old value unchanged, while any other
        // missing entry sets its old value to null.
        Object o;

        old_docType = (String)hash.get("docType");

        o = hash.get("documentNo");
        if(o != null)
        {
            old_documentNo = ((Integer)o).intValue();
        }

        old_id = (BigDecimal)hash.get("id");
        old_modifiedDateTime = (LocalTimestamp)hash.get("modifiedDateTime");

        _old_processFileRefId = (BigDecimal)hash.get("processFileRefId");

        _old_processTransId = (BigDecimal)hash.get("processTransId");

        o = hash.get("status");
        if(o != null)
        {
            old_status = ((Integer)o).intValue();
        }

        old_submittedDateTime = (LocalTimestamp)hash.get("submittedDateTime");
    }

    public String getDocType()
    {
        return docType;
    }

    public void setDocType(String value)
    {
        // The event is fired without any equality check, unlike setDocumentNo and setStatus, which
        // fire only when the value actually changes.
        String _oldValue = docType;
        docType = value;
        if(hasListeners())
        {
            firePropertyChange("docType", _oldValue, value);
        }
    }

    public IStringPropertyInfo infoDocType()
    {
        return new StringPropertyInfo("docType", false, 2048);
    }

    public int getDocumentNo()
    {
        return documentNo;
    }

    public void setDocumentNo(int value)
    {
        int _oldValue = documentNo;
        documentNo = value;

        if(_oldValue != value)
        {
            if(hasListeners())
            {
                firePropertyChange("documentNo", new Integer(_oldValue), new Integer(value));
            }
        }
    }

    public IPropertyInfo infoDocumentNo()
    {
        return new PropertyInfo("documentNo", int.class, false);
    }

    public BigDecimal getId()
    {
        return id;
    }

    public void setId(BigDecimal value)
    {
        BigDecimal _oldValue = id;
        id = value;
        if(hasListeners())
        {
            firePropertyChange("id", _oldValue, value);
        }
    }

    public IPropertyInfo infoId()
    {
        // The Class object is cached in a static field on the first call. If the class cannot be
        // found, classForName throws NoClassDefFoundError.
        return new PropertyInfo("id", bigDecimalClass == null ? (bigDecimalClass = classForName("java.math.BigDecimal")) : bigDecimalClass, false);
    }

    /**
     * This is the value a referencing record reads to get this record's id, the same way
     * setProcessFileRef reads ProcessFileRefData.keyId.
     */
    public BigDecimal keyId()
    {
        return id;
    }

    public LocalTimestamp getModifiedDateTime()
    {
        return modifiedDateTime;
    }

    public void setModifiedDateTime(LocalTimestamp value)
    {
        LocalTimestamp _oldValue = modifiedDateTime;
        modifiedDateTime = value;
        if(hasListeners())
        {
            firePropertyChange("modifiedDateTime", _oldValue, value);
        }
    }

    public IPropertyInfo infoModifiedDateTime()
    {
        return new PropertyInfo("modifiedDateTime", localTimestampClass == null ? (localTimestampClass = classForName("uk.co.calvanex.util.LocalTimestamp")) : localTimestampClass, false);
    }

    private void fillInProcessFileRef()
    {
        try
        {
            // The result goes through the setter, so the _Set flag becomes true and the id is
            // rewritten from the found object; a null result therefore also nulls the id.
            // Listeners receive a change event for the lazy load. PosException is wrapped in
            // FatalError, which must be unchecked because the getter declares no throws.
            setProcessFileRef(ProcessFileRefLookup.findJoin(_processFileRefId));
        }
        catch(PosException e)
        {
            throw new FatalError(e);
        }
    }

    public IProcessFileRef getProcessFileRef()
    {
        if(!_processFileRefSet)
        {
            fillInProcessFileRef();
        }
        return processFileRef;
    }

    public void setProcessFileRef(IProcessFileRef value)
    {
        _processFileRefSet = true;
        // Any IProcessFileRef that is not a ProcessFileRefData causes a ClassCastException here.
        _processFileRefId = (value == null ? null : ((ProcessFileRefData)value).keyId());
        IProcessFileRef _oldValue = processFileRef;
        processFileRef = value;
        if(hasListeners())
        {
            firePropertyChange("processFileRef", _oldValue, value);
        }
    }

    public BigDecimal keyProcessFileRefId()
    {
        return _processFileRefId;
    }

    private void fillInProcessTrans()
    {
        try
        {
            // Works the same way as fillInProcessFileRef: the setter marks the reference as
            // loaded, resets its id from the result, and fires events. A PosException becomes a
            // FatalError.
            setProcessTrans(ProcessTransLookup.findJoin(_processTransId));
        }
        catch(PosException e)
        {
            throw new FatalError(e);
        }
    }

    public IProcessTrans getProcessTrans()
    {
        if(!_processTransSet)
        {
            fillInProcessTrans();
        }
        return processTrans;
    }

    public void setProcessTrans(IProcessTrans value)
    {
        _processTransSet = true;
        // Any IProcessTrans that is not a ProcessTransData causes a ClassCastException here.
        _processTransId = (value == null ? null : ((ProcessTransData)value).keyId());
        IProcessTrans _oldValue = processTrans;
        processTrans = value;
        if(hasListeners())
        {
            firePropertyChange("processTrans", _oldValue, value);
        }
    }

    public BigDecimal keyProcessTransId()
    {
        return _processTransId;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int value)
    {
        int _oldValue = status;
        status = value;

        if(_oldValue != value)
        {
            if(hasListeners())
            {
                firePropertyChange("status", new Integer(_oldValue), new Integer(value));
            }
        }
    }

    public IPropertyInfo infoStatus()
    {
        return new PropertyInfo("status", int.class, false);
    }

    public LocalTimestamp getSubmittedDateTime()
    {
        return submittedDateTime;
    }

    public void setSubmittedDateTime(LocalTimestamp value)
    {
        LocalTimestamp _oldValue = submittedDateTime;
        submittedDateTime = value;
        if(hasListeners())
        {
            firePropertyChange("submittedDateTime", _oldValue, value);
        }
    }

    public IPropertyInfo infoSubmittedDateTime()
    {
        return new PropertyInfo("submittedDateTime", localTimestampClass == null ? (localTimestampClass = classForName("uk.co.calvanex.util.LocalTimestamp")) : localTimestampClass, false);
    }

    public IFlattened toServerData(int _action)
    {
        // Only reference ids are passed, so converting never triggers a lookup. The opaque data
        // object is handed over by reference.
        return new com.cytelin.v21.codegen.server.ProcessDocumentData(docType, old_docType, documentNo, old_documentNo, id, old_id, modifiedDateTime, old_modifiedDateTime, _processFileRefId, _old_processFileRefId, _processTransId, _old_processTransId, status, old_status, submittedDateTime, old_submittedDateTime
        , _action, _opaqueData);
    }

    protected ILookupKey mainKey()
    {
        // The lookup key is built from the id, matching what equalsKey compares.
        return new ProcessDocumentKey(id, 0);
    }

    private void writeObject(java.io.ObjectOutputStream out)
        throws IOException
    {
        out.defaultWriteObject();
    }

    public String toString()
    {
        // Shows the loaded reference object when it has been set and otherwise only its id, so
        // printing never triggers a lookup.
        String s = "ProcessDocumentData"
                + ":docType=" + docType
                + ":documentNo=" + documentNo
                + ":id=" + id
                + ":modifiedDateTime=" + modifiedDateTime
                + (_processFileRefSet ? (":processFileRef=" + processFileRef) : (":processFileRefId=" + _processFileRefId))
                + (_processTransSet ? (":processTrans=" + processTrans) : (":processTransId=" + _processTransId))
                + ":status=" + status
                + ":submittedDateTime=" + submittedDateTime;

        if(_opaqueData != null)
        {
            s += ":lcount=" + ((OpaqueData)_opaqueData).lcount;
        }
        return s;
    }

    public void allowInsert()
    {
        // Resetting lcount to null means the next successful() call sets it to ZERO.
        if(_opaqueData != null)
        {
            ((OpaqueData)_opaqueData).lcount = null;
        }
    }

    public void successful()
    {
        // Counts successful operations starting at zero. For example, after allowInsert the first
        // call sets lcount to 0, the next to 1, then 2.
        if(_opaqueData != null)
        {
            OpaqueData opaque = (OpaqueData)_opaqueData;
            if(opaque.lcount == null)
            {
                opaque.lcount = ZERO;
            }
            else
            {
                opaque.lcount = opaque.lcount.add(ONE);
            }
        }
    }

    static Class classForName(String className)
    {
        try
        {
            // Turns ClassNotFoundException into NoClassDefFoundError so that the info methods need
            // no throws clause.
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static private BigDecimal ZERO = new BigDecimal(0);
    static private BigDecimal ONE = new BigDecimal(1);
    static Class bigDecimalClass;
    static Class localTimestampClass;
}
