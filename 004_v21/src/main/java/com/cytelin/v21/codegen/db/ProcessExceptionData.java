package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessException;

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
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.info.IPropertyInfo;
import uk.co.calvanex.system.iface.info.IStringPropertyInfo;
import uk.co.calvanex.util.LocalDateTime;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Data class for Process Exception. Encapsulates data held in the
 * <b>PROCESSEXCEPTION</b> table.
 */

public class ProcessExceptionData
    extends BasicData
    implements IProcessException, ILookupDataEx
{
    /**
     * Serialized form version; keep in step with the fields that default serialization writes.
     */
    private static final  long    serialVersionUID   = 2L;
    /**
     * Each property has an old_ twin holding the value as last loaded from the server; setters
     * change only the current field, and toServerData sends both.
     */
    private LocalTimestamp       dateTime          = null;
    private LocalTimestamp       old_dateTime      = null;
    private BigDecimal           documentId        = null;
    private BigDecimal           old_documentId    = null;
    private String               errorDesc    = null;
    private String               old_errorDesc= null;
    private BigDecimal           id                = null;
    private BigDecimal           old_id            = null;
    private BigDecimal           processTransId    = null;
    private BigDecimal           old_processTransId= null;
    private String               segmentKey       = null;
    private String               old_segmentKey   = null;
    /**
     * A primitive cannot be null, so Short.MIN_VALUE is the starting value here, and segmentNo is
     * always present in getValues and getOldValues.
     */
    private short                segmentNo         = java.lang.Short.MIN_VALUE;
    private short                old_segmentNo     = java.lang.Short.MIN_VALUE;
    private BigDecimal           validationCodeId  = null;
    private BigDecimal           old_validationCodeId = null;
    /**
     * Passed through unchanged to and from the server form. It is null only when built from key
     * strings, which the lcount methods and toString allow for.
     */
    private java.lang.Object     _opaqueData;       // DServer specific data
    /**
     * Shared constants for the lcount arithmetic in successful().
     */
    private static BigDecimal    ZERO = new BigDecimal(0);
    private static BigDecimal    ONE = new BigDecimal(1);
    /**
     * Filled lazily by the info methods on first use, then reused.
     */
    static Class localTimestampClass;
    static Class bigDecimalClass;

    /**
     * Construct a data object
     */

    public ProcessExceptionData()
    {
        // initialise any opaque data
        _opaqueData = new OpaqueData();
    }

    /**
     * Construct a data object from a flat server object. This allows mapping
     * of a flattened database view to a normalised client table.
     */

    public ProcessExceptionData(com.cytelin.v21.codegen.server.ProcessExceptionData serverData) throws VException
    {
        // Current and old values start equal, so a freshly loaded object shows no changes. Fields
        // are assigned directly, so no property change events fire.
        dateTime      = old_dateTime      = serverData.dateTime;
        documentId    = old_documentId    = serverData.documentId;
        errorDesc     = old_errorDesc     = serverData.errorDesc;
        id            = old_id            = serverData.id;
        processTransId= old_processTransId= serverData.processTransId;
        segmentKey    = old_segmentKey    = serverData.segmentKey;
        segmentNo     = old_segmentNo     = serverData.segmentNo;
        validationCodeId= old_validationCodeId = serverData.validationCodeId;

        // transfer any opaque data from base class
        _opaqueData = serverData._opaqueData;
    }

    /**
     * Construct a data object from the supplied key values.
     */

    public ProcessExceptionData(Vector keyStrings)
    {
        // set the key properties
        int i = 0;
        // Only the first string is used because id is the whole key. _opaqueData is not set here
        // and stays null.
        setId(ParseStringKey.parseBigDecimal((String)keyStrings.elementAt(i++)));
    }

    /**
     * Clone this to support differencing.
     */

    public Object clone()
    {
        try
        {
            return super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // clone() declares no checked exception, so a refusal to clone is raised as an Error.
            throw new InternalError(e.toString());
        }
    }

    /**
     * Determine whether this is the same as another object by comparing the
     * values of all properties.
     */

    public boolean equals(Object obj)
    {
        // return true if this is another reference to the same object
        if (obj == this)
            return true;

        // if obj is null, or obj is not of this object's type, return false
        if ((obj == null) || ! (obj instanceof ProcessExceptionData))
            return false;

        // cast obj to a ProcessExceptionData
        ProcessExceptionData another = (ProcessExceptionData)obj;

        // compare all the properties for equality

        if (dateTime == null) {
            // equals compares every property while hashCode uses only id. Objects equal here
            // therefore always hash alike.
            if (another.dateTime != null)
                return false;
        } else if (!((LocalDateTime)dateTime).equals(another.dateTime))
            return false;

        if (documentId == null) {
            if (another.documentId != null)
                return false;
        } else if (!documentId.equals(another.documentId))
            return false;

        if (errorDesc == null) {
            if (another.errorDesc != null)
                return false;
        } else if (!errorDesc.equals(another.errorDesc))
            return false;

        if (id == null) {
            if (another.id != null)
                return false;
        } else if (!id.equals(another.id))
            return false;

        if (processTransId == null) {
            if (another.processTransId != null)
                return false;
        } else if (!processTransId.equals(another.processTransId))
            return false;

        if (segmentKey == null) {
            if (another.segmentKey != null)
                return false;
        } else if (!segmentKey.equals(another.segmentKey))
            return false;

        // Primitive field, compared by value with no null case.
        if (segmentNo != another.segmentNo)
            return false;

        if (validationCodeId == null) {
            if (another.validationCodeId != null)
                return false;
        } else if (!validationCodeId.equals(another.validationCodeId))
            return false;

        // all properties equal therefore return true
        return true;
    }

    /**
     * Determine whether this is the same as another object by comparing the
     * values of all the properties that make up the key.
     */

    public boolean equalsKey(Object obj)
    {
        // return true if this is another reference to the same object
        if (obj == this)
            return true;

        // if obj is null, or obj is not of this object's type, return false
        if ((obj == null) || ! (obj instanceof ProcessExceptionData))
            return false;

        // cast obj to a ProcessExceptionData
        ProcessExceptionData another = (ProcessExceptionData)obj;

        // compare all the key properties for equality
        if (id == null) {
            // Only id takes part, matching mainKey and ProcessExceptionKey.
            if (another.id != null)
                return false;
        } else if (!id.equals(another.id))
            return false;

        // all properties equal therefore return true
        return true;
    }

    /**
     * Calculate the hash code of this object based on the values of all
     * the properties that make up the key.
     */

    public int hashCode()
    {
        // Based on id alone, so changing id while this object sits in a hashed collection leaves
        // it under the wrong bucket.
        int hash = 0;
        if (getId() != null)
            hash ^= getId().hashCode();
        return hash;
    }

    /**
     * Get value of named property
     */

    public Object getValue(String name)
    {
        // A dotted name resolves its first segment here and hands the rest to that value. For
        // example, "a.b" gives getValue("a").getValue("b").
        int i = name.indexOf('.');
        if (i >= 0) {
            Object obj = getValue(name.substring(0,i));
            if (obj instanceof IData) {
                return ((IData)obj).getValue(name.substring(i+1));
            }
        }
        else {
            if      (name.equals("dateTime"))       return getDateTime();
            else if (name.equals("documentId"))     return getDocumentId();
            else if (name.equals("errorDesc"))      return getErrorDesc();
            else if (name.equals("id"))             return getId();
            else if (name.equals("processTransId")) return getProcessTransId();
            else if (name.equals("segmentKey"))    return getSegmentKey();
            else if (name.equals("segmentNo"))      return new Short(getSegmentNo());
            else if (name.equals("validationCodeId")) return getValidationCodeId();
        }
        // Unknown names, and dotted names whose first segment is not IData, go to the base class
        // with the full name.
        return super.getValue(name);
    }

    /**
     * Get hash of all properties and their values
     */

    public Hashtable getValues()
    {
        // Hashtable rejects null values, hence the checks. A missing key means the property is
        // null.
        Hashtable hash = new Hashtable();
        Object o;
        if ((o = getDateTime()) != null)         hash.put("dateTime", o);
        if ((o = getDocumentId()) != null)       hash.put("documentId", o);
        if ((o = getErrorDesc()) != null)       hash.put("errorDesc", o);
        if ((o = getId()) != null)               hash.put("id", o);
        if ((o = getProcessTransId()) != null)   hash.put("processTransId", o);
        if ((o = getSegmentKey()) != null)      hash.put("segmentKey", o);
        // A new Short is never null, so this entry is always added.
        if ((o = new Short(getSegmentNo())) != null)
                                                hash.put("segmentNo", o);
        if ((o = getValidationCodeId()) != null)  hash.put("validationCodeId", o);
        return hash;
    }

    /**
     * Get hash of old values of all properties that have been non-null
     * at any time.
     */

    public Hashtable getOldValues()
    {
        Hashtable hash = new Hashtable();
        Object o;
        if ((o = old_dateTime) != null)          hash.put("dateTime", o);
        if ((o = old_documentId) != null)        hash.put("documentId", o);
        if ((o = old_errorDesc) != null)      hash.put("errorDesc", o);
        if ((o = old_id) != null)                hash.put("id", o);
        if ((o = old_processTransId) != null)    hash.put("processTransId", o);
        if ((o = old_segmentKey) != null)       hash.put("segmentKey", o);
        // As in getValues, segmentNo is always present.
        if ((o = new Short(old_segmentNo)) != null)
                                                hash.put("segmentNo", o);
        if ((o = old_validationCodeId) != null)   hash.put("validationCodeId", o);
        return hash;
    }

    /**
     * Set all properties in bulk
     */

    public void setValues(Hashtable hash)
    {
        // Each setter fires its own change event. Keys missing from the hash set that property to
        // null.
        setDateTime((LocalTimestamp)hash.get("dateTime"));
        setDocumentId((BigDecimal)hash.get("documentId"));
        setErrorDesc((String)hash.get("errorDesc"));
        setId((BigDecimal)hash.get("id"));
        setProcessTransId((BigDecimal)hash.get("processTransId"));
        setSegmentKey((String)hash.get("segmentKey"));
        // The hash must hold a segmentNo entry, because the Short is unboxed into the short
        // parameter.
        setSegmentNo((Short)hash.get("segmentNo"));
        setValidationCodeId((BigDecimal)hash.get("validationCodeId"));
    }

    /**
     * Set all old properties in bulk
     */

    public void setOldValues(Hashtable hash)
    {
        // Old values are written directly without events. Missing keys clear them to null.
        old_dateTime = (LocalTimestamp)hash.get("dateTime");
        old_documentId = (BigDecimal)hash.get("documentId");
        old_errorDesc = (String)hash.get("errorDesc");
        old_id = (BigDecimal)hash.get("id");
        old_processTransId = (BigDecimal)hash.get("processTransId");
        old_segmentKey = (String)hash.get("segmentKey");
        Object o;
        // Unlike the other old values, a missing segmentNo leaves the previous old value in place.
        if ((o=hash.get("segmentNo"))!=null) old_segmentNo = ((Short)o).shortValue();
        old_validationCodeId = (BigDecimal)hash.get("validationCodeId");
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // Getters / Setters for all properties in this class
    //
    /////////////////////////////////////////////////////////////////////////

    
/**
     * The date/time of the exception.
     */

    public LocalTimestamp getDateTime()
    {
        return dateTime;
    }

    /**
     * The date/time of the exception.
     */

    public void setDateTime(LocalTimestamp value)
    {
        // The prior value is captured before assignment so listeners receive both values.
        LocalTimestamp _oldValue = dateTime;
        dateTime = value;
        if (hasListeners())
            firePropertyChange("dateTime", _oldValue, value);
    }

    /**
     * Return the metadata for DateTime
     */
    public IPropertyInfo infoDateTime()
    {
        // The Class is cached in the static field after the first lookup.
        return new PropertyInfo("dateTime", (localTimestampClass != null) ? localTimestampClass : (localTimestampClass = classForName("uk.co.calvanex.util.LocalTimestamp")), false);
    }
    
/**
     * Reference to the Document that contains the data.
     */

    public BigDecimal getDocumentId()
    {
        return documentId;
    }

    /**
     * Reference to the Document that contains the data.
     */

    public void setDocumentId(BigDecimal value)
    {
        BigDecimal _oldValue = documentId;
        documentId = value;
        if (hasListeners())
            firePropertyChange("documentId", _oldValue, value);
    }

    /**
     * Return the metadata for DocumentId
     */
    public IPropertyInfo infoDocumentId()
    {
        return new PropertyInfo("documentId", (bigDecimalClass != null) ? bigDecimalClass : (bigDecimalClass = classForName("java.math.BigDecimal")), false);
    }
    
/**
     * Description of the error.
     */

    public String getErrorDesc()
    {
        return errorDesc;
    }

    /**
     * Description of the error.
     */

    public void setErrorDesc(String value)
    {
        String _oldValue = errorDesc;
        errorDesc = value;
        if (hasListeners())
            firePropertyChange("errorDesc", _oldValue, value);
    }

    /**
     * Return the metadata for ErrorDesc
     */
    public IStringPropertyInfo infoErrorDesc()
    {
        // Maximum length of 2048 characters.
        return new StringPropertyInfo("errorDesc", false, 2048);
    }
    
/**
     * Primary key column
     */

    public BigDecimal getId()
    {
        return id;
    }

    /**
     * Primary key column
     */

    public void setId(BigDecimal value)
    {
        BigDecimal _oldValue = id;
        id = value;
        if (hasListeners())
            firePropertyChange("id", _oldValue, value);
    }

    /**
     * Return the metadata for Id
     */
    public IPropertyInfo infoId()
    {
        return new PropertyInfo("id", (bigDecimalClass != null) ? bigDecimalClass : (bigDecimalClass = classForName("java.math.BigDecimal")), false);
    }
    
/**
     * Reference to the process transaction of the exception.
     */

    public BigDecimal getProcessTransId()
    {
        return processTransId;
    }

    /**
     * Reference to the process transaction of the exception.
     */

    public void setProcessTransId(BigDecimal value)
    {
        BigDecimal _oldValue = processTransId;
        processTransId = value;
        if (hasListeners())
            firePropertyChange("processTransId", _oldValue, value);
    }

    /**
     * Return the metadata for ProcessTransId
     */
    public IPropertyInfo infoProcessTransId()
    {
        return new PropertyInfo("processTransId", (bigDecimalClass != null) ? bigDecimalClass : (bigDecimalClass = classForName("java.math.BigDecimal")), false);
    }
    
/**
     * Key of the input file segment.
     */

    public String getSegmentKey()
    {
        return segmentKey;
    }

    /**
     * Key of the input file segment.
     */

    public void setSegmentKey(String value)
    {
        String _oldValue = segmentKey;
        segmentKey = value;
        if (hasListeners())
            firePropertyChange("segmentKey", _oldValue, value);
    }

    /**
     * Return the metadata for SegmentKey
     */
    public IStringPropertyInfo infoSegmentKey()
    {
        // Maximum length of 1024 characters.
        return new StringPropertyInfo("segmentKey", false, 1024);
    }
    
/**
     * The sequence number of the input file segment.
     */

    public short getSegmentNo()
    {
        return segmentNo;
    }

    /**
     * The sequence number of the input file segment.
     */

    public void setSegmentNo(short value)
    {
        short _oldValue = segmentNo;
        segmentNo = value;
        // Unlike the object setters, this fires only when the value actually changes.
        if (_oldValue != value && hasListeners())
            firePropertyChange("segmentNo", new Short(_oldValue), new Short(value));
    }

    /**
     * Return the metadata for SegmentNo
     */
    public IPropertyInfo infoSegmentNo()
    {
        // A primitive type needs no name lookup.
        return new PropertyInfo("segmentNo", short.class, false);
    }
    
/**
     * Reference to the Validation Code of the exception.
     */

    public BigDecimal getValidationCodeId()
    {
        return validationCodeId;
    }

    /**
     * Reference to the Validation Code of the exception.
     */

    public void setValidationCodeId(BigDecimal value)
    {
        BigDecimal _oldValue = validationCodeId;
        validationCodeId = value;
        if (hasListeners())
            firePropertyChange("validationCodeId", _oldValue, value);
    }

    /**
     * Return the metadata for ValidationCodeId
     */
    public IPropertyInfo infoValidationCodeId()
    {
        return new PropertyInfo("validationCodeId", (bigDecimalClass != null) ? bigDecimalClass : (bigDecimalClass = classForName("java.math.BigDecimal")), false);
    }
    

    /////////////////////////////////////////////////////////////////////////
    //
    // Standard methods required to support DBServer functionality
    //
    /////////////////////////////////////////////////////////////////////////

    /**
     * Convert data into an object that is optimised for passing across to the
     * DBServer layer.
     */

    public IFlattened toServerData(int _action)
    {
       // Arguments go as current then old value per property, followed by the action and the
       // opaque data; the order must match the server constructor.
       return new com.cytelin.v21.codegen.server.ProcessExceptionData
         (
           dateTime,old_dateTime,
           documentId,old_documentId,
           errorDesc,old_errorDesc,
           id,old_id,
           processTransId,old_processTransId,
           segmentKey,old_segmentKey,
           segmentNo,old_segmentNo,
           validationCodeId,old_validationCodeId,
           _action,_opaqueData
         );
    }

    /**
     * Returns the key for this data.
     */

    protected ILookupKey mainKey() 
    {
        // The int argument only selects that constructor overload and is ignored there.
        return new ProcessExceptionKey(id, 0);
    }

    /**
     * Writes the default serialized fields only.
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        out.defaultWriteObject();
    }

    /**
     * Return this as a string
     */

    public String toString()
    {
        String s = "ProcessExceptionData"
         + ":dateTime=" + dateTime
         + ":documentId=" + documentId
         + ":errorDesc=" + errorDesc
         + ":id=" + id
         + ":processTransId=" + processTransId
         + ":segmentKey=" + segmentKey
         + ":segmentNo=" + segmentNo
         + ":validationCodeId=" + validationCodeId;

        // lcount is shown only when opaque data exists.
        if (_opaqueData != null)
            s = s + ":lcount="+
              (((OpaqueData)_opaqueData).lcount);

        return s;
    }

    /**
     * Indicates that the detection of an existing record is not to be
     * performed on the database when this record is inserted.
     */

    public void allowInsert()
    {
        // A null lcount marks this record for insert without checking for an existing row.
        if (_opaqueData != null)
            ((OpaqueData)_opaqueData).lcount = null;
    }

    /**
     * Indicates that the record with the current values has been 
     * successfully saved.
     */

    public void successful()
    {
        // lcount counts saves: null becomes 0 on the first save, then 1, 2, and so on. Without
        // opaque data nothing happens.
        if (_opaqueData != null)
        {
            OpaqueData opaque = (OpaqueData)_opaqueData;
            if (opaque.lcount == null)
                opaque.lcount = ZERO;
            else
                opaque.lcount = opaque.lcount.add(ONE);
        }
    }

    /**
     * Turns the checked lookup failure into an Error so the info methods need no throws clause.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
