package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IDeliveryDelta;
import com.cytelin.v21.dataDistribution.server.iface.IDeltaSet;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicData;
import uk.co.calvanex.system.base.info.PropertyInfo;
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
import uk.co.calvanex.util.LocalDateTime;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Client-side record of one delivery delta. Each field keeps a current and an old value, and
 * deltaSet is loaded lazily from _deltaSetId on first read.
 */
public class DeliveryDeltaData extends BasicData implements IDeliveryDelta, ILookupDataEx {

    /**
     * Constructs a new DeliveryDeltaData.
     */
	public DeliveryDeltaData() {
		_opaqueData=new OpaqueData();
	}

    /**
     * Current and old values start out equal, so nothing reads as changed. deltaSet is left
     * unloaded, and the first getDeltaSet looks it up by the copied id.
     */
    public DeliveryDeltaData(com.cytelin.v21.codegen.server.DeliveryDeltaData serverData)  throws VException{
        this.dateTime = this.old_dateTime = (serverData.dateTime);
        this._deltaSetId = this._old_deltaSetId = serverData.deltaSetId;
        this.deliverySeq = this.old_deliverySeq = serverData.deliverySeq;
        this.deviceId = this.old_deviceId = serverData.deviceId;
        this.id = this.old_id = serverData.id;
        this.status = this.old_status = serverData.status;
        this._opaqueData = serverData._opaqueData;
    }

    /**
     * Reads only the first string, as id. Other fields keep their defaults and _opaqueData stays
     * null, so allowInsert and successful do nothing on this object.
     */
    public DeliveryDeltaData(Vector keyStrings) {
        int i = 0;
        setId(ParseStringKey.parseBigDecimal((String) keyStrings.elementAt(i++)));
    }

    /**
     * Returns a copy of this DeliveryDeltaData object.
     * @return Object A copy of this DeliveryDeltaData object.
     */
    public Object clone() {
        try {
            DeliveryDeltaData obj = (DeliveryDeltaData) super.clone();
            return obj;
        } catch (CloneNotSupportedException e) {
            // Wraps the checked exception so callers of clone need not handle it.
            throw new InternalError(e.toString());
        }
    }
    
    
    /**
     * Indicates whether another DeliveryDeltaData object is "equal to" this one.
     * @param obj Object     The object with which to compare.
     * @return boolean true   if this object is the same as the obj argument;
     *                 false  otherwise.
     */
    public boolean equals(Object obj) {
        
        if (obj == this) {
            return true;
        }
        
        if (!(obj instanceof DeliveryDeltaData)) {
            return false;
        }
        
        DeliveryDeltaData another = (DeliveryDeltaData) obj;
        // _deltaSetId is compared rather than deltaSet, so equals never triggers a lookup.
        if (dateTime == null) {
            if (another.dateTime != null) {
                return false;
            }
        } else {
            if (!((LocalDateTime) this.dateTime).equals(another.dateTime)) {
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
        if (deliverySeq != another.deliverySeq) {
            return false;
        }
        if (deviceId == null) {
            if (another.deviceId != null) {
                return false;
            }
        } else {
            if (!deviceId.equals(another.deviceId)) {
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
        // hashCode uses only id, which stays consistent because equal objects always have equal
        // ids.
        if (status != another.status) {
            return false;
        }
        return true;


    }

    /**
     * Indicates whether another DeliveryDeltaData object has the same key as this one.
     * @param obj Object    The object with which to compare.
     * @return boolean true   if this object's key is the same as the obj's key;
     *                 false  otherwise.
     */
    public boolean equalsKey(Object obj) {
        
        if (obj == this) {
            return true;
        }
        
        if (!(obj instanceof DeliveryDeltaData)) {
            return false;
        }
        
        DeliveryDeltaData another = (DeliveryDeltaData) obj;
        // Only id forms the key; two records with different fields but the same id match here.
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
     * Returns a hash code value for this DeliveryDeltaData object.
     * @return int  A hash code value for this DeliveryDeltaData object.
     */
    public int hashCode() {
        int hash = 0;
        
            if (getId() != null) {
                hash ^= getId().hashCode();
            }
        
        return hash;
    }

	public Object getValue(String name) {
        // A dotted name such as "deltaSet.x" resolves the first part, then asks that IData for the
        // rest. If the first part is not IData, super.getValue gets the whole dotted name.
        int i = name.indexOf('.');
        if (i >= 0) {
            Object obj = this.getValue(name.substring(0, i));
            if (obj instanceof IData) {
                return ((IData) obj).getValue(name.substring(i + 1));
            }
        } else if (name.equals("dateTime")) return getDateTime();
        else if (name.equals("deltaSet")) return getDeltaSet();
        else if (name.equals("deliverySeq")) return new Long(getDeliverySeq());
        else if (name.equals("deviceId")) return getDeviceId();
        else if (name.equals("id")) return getId();
        else if (name.equals("status")) return new Integer(getStatus());
        return super.getValue(name);
    }

    /**
     * Gets all non-null attribute values from this data object.
     * @return Hashtable an attribute to value mapping for all non-null attributes.
     */
    public Hashtable getValues() {
        // Calling getDeltaSet here forces the lookup. status is always present because a boxed int
        // is never null, even when it is still Integer.MIN_VALUE.
        Hashtable hash = new Hashtable();
        Object _value;
        _value=getDateTime();
        if (_value!=null) hash.put("dateTime",_value);
        _value=getDeltaSet();
        if (_value!=null) hash.put("deltaSet",_value);
        _value= new Long(getDeliverySeq());
        hash.put("deliverySeq",_value);
        _value=getDeviceId();
        if (_value!=null) hash.put("deviceId",_value);
        _value=getId();
        if (_value!=null) hash.put("id",_value);
        _value= new Integer(getStatus());
        if (_value!=null) hash.put("status",_value);
        return hash;
    }

    /**
     * Gets all non-null attribute old values from this data object.
     * @return Hashtable an attribute to value mapping for all non-null old values.
     */
    public Hashtable getOldValues() {
        Hashtable hash = new Hashtable();
        Object _value;
        _value=old_dateTime;
        if (_value!=null) hash.put("dateTime",_value);
        // Old values hold the id under "deltaSetId", while getValues holds the object under
        // "deltaSet". The two maps are not interchangeable.
        _value=_old_deltaSetId;
        if (_value!=null) hash.put("deltaSetId",_value);
        _value= new Long(old_deliverySeq);
        hash.put("deliverySeq",_value);
        _value=this.old_deviceId;
        if (_value!=null) hash.put("deviceId",_value);
        _value=old_id;
        if (_value!=null) hash.put("id",_value);
        _value= new Integer(old_status);
        if (_value!=null) hash.put("status",_value);
        return hash;
    }

    /**
     * Sets the attribute values in this data object from the specified hashtable.
     * @param hash   Hashtable   an attribute to value mapping.
     */
    public void setValues(Hashtable hash) {
        // A missing key sets that field to null. "status" must be present or unboxing throws
        // NullPointerException.
        setDateTime((LocalTimestamp) hash.get("dateTime"));
        // A null deltaSet also clears _deltaSetId and marks it loaded, so no lookup follows.
        setDeltaSet((IDeltaSet) hash.get("deltaSet"));
        if (hash.get("deliverySeq") != null) setDeliverySeq(((Long) hash.get("deliverySeq")).longValue());
        setDeviceId((BigDecimal) hash.get("deviceId"));
        setId((BigDecimal) hash.get("id"));
        setStatus(((Integer) hash.get("status")).intValue());
    }
    
    /**
     * Sets the attribute old values in this data object from the specified hashtable.
     * @param hash   Hashtable   an attribute to value mapping.
     */
    public void setOldValues(Hashtable hash) {
        old_dateTime=(LocalTimestamp) hash.get("dateTime");
        _old_deltaSetId=(BigDecimal) hash.get("deltaSetId");
        Object _value=hash.get("deliverySeq");
        if (_value!=null) old_deliverySeq=((Long) _value).longValue();
        old_deviceId=(BigDecimal) hash.get("deviceId");
        old_id=(BigDecimal) hash.get("id");
        // A missing "status" leaves old_status unchanged, unlike the other fields.
        _value=hash.get("status");
        if (_value!=null) old_status=((Integer) _value).intValue();
    }
    
    
    /** Gets dateTime.
     * @return dateTime
     */
    public LocalTimestamp getDateTime() {
        return dateTime;
    }

    /** Sets dateTime.
     * @param   value - value to be set
     */
    public void setDateTime(LocalTimestamp value) {

        LocalTimestamp _oldValue = dateTime;
        dateTime =  value;
       
        // The event fires whenever listeners exist, even for an unchanged value. Only setStatus
        // checks for a change first.
        if (hasListeners()) {
            firePropertyChange("dateTime", _oldValue, value);
        }

    }
    
    public IPropertyInfo infoDateTime() {
        // The Class object is resolved once by name and cached in a static field.
        return new PropertyInfo("dateTime",localTimestampClass==null?localTimestampClass=class$("uk.co.calvanex.util.LocalTimestamp"):localTimestampClass,false);
    }
    
    
    /**
     * PosException becomes the unchecked FatalError so plain getters need not declare it. Going
     * through setDeltaSet marks the field loaded, so a null result is not looked up again.
     * Listeners see a change event on that first read.
     */
    private void fillInDeltaSet() {
        try {
            setDeltaSet(DeltaSetLookup.findJoin(_deltaSetId));
        } catch (PosException e) {
            throw new FatalError(e);
        }
    }
    
    
    /** Gets deltaSet.
     *
     * @return deltaSet
     */
    public IDeltaSet getDeltaSet() {
        if (!_deltaSetSet) {
            fillInDeltaSet();
        }
        return deltaSet;
    }

    /** Sets deltaSet.
     *
     * @param   value - value to be set
     */
    public void setDeltaSet(IDeltaSet value) {

        // value must be a DeltaSetData, or the cast throws ClassCastException.
        _deltaSetSet = true;
        _deltaSetId = value == null ? null : ((DeltaSetData) value).keyId();

        IDeltaSet _oldValue = deltaSet;
        deltaSet = value;

        if (hasListeners()) {
            firePropertyChange("deltaSet", _oldValue, value);
        }

    }
    
    
    /** Gets deltaSetId.
     * @return deltaSetId
     */ 
    public BigDecimal keyDeltaSetId() {
        // Returns the stored id without triggering the deltaSet lookup.
        return _deltaSetId;
    }
    
  
    /** Gets deliverySeq, the place of this delivery in the order the devices receive them.
     * @return deliverySeq
     */
    public long getDeliverySeq() {
        return deliverySeq;
    }

    /** Sets deliverySeq.
     * @param   value - value to be set
     */
    public void setDeliverySeq(long value) {

        long _oldValue = deliverySeq;
        deliverySeq =  value;

        if ((deliverySeq != _oldValue) && hasListeners()) {
            firePropertyChange("deliverySeq", new Long(_oldValue), new Long(value));
        }

    }

    public IPropertyInfo infoDeliverySeq() {
        return new PropertyInfo("deliverySeq",Long.TYPE,false);
    }


    /** Gets deviceId.
     * @return deviceId
     */
    public BigDecimal getDeviceId() {
        return deviceId;
    }

    /** Sets deviceId.
     * @param   value - value to be set
     */
    public void setDeviceId(BigDecimal value) {

        BigDecimal _oldValue = deviceId;
        deviceId =  value;
       
        if (hasListeners()) {
            firePropertyChange("deviceId", _oldValue, value);
        }

    }
    
    public IPropertyInfo infoDeviceId() {
        return new PropertyInfo("deviceId",bigDecimalClass==null?bigDecimalClass=class$("java.math.BigDecimal"):bigDecimalClass,false);
    }
    
    
    /** Gets id.
     * @return id
     */
    public BigDecimal getId() {
        return id;
    }

    /** Sets id.
     * @param   value - value to be set
     */
    public void setId(BigDecimal value) {

        BigDecimal _oldValue = id;
        id =  value;
       
        if (hasListeners()) {
            firePropertyChange("id", _oldValue, value);
        }

    }
    
    public IPropertyInfo infoId() {
        return new PropertyInfo("id",bigDecimalClass==null?bigDecimalClass=class$("java.math.BigDecimal"):bigDecimalClass,false);
    }
    
    
    /** Gets status.
     * @return status
     */
    public int getStatus() {
        return status;
    }

    /** Sets status.
     * @param   value - value to be set
     */
    public void setStatus(int value) {

        int _oldValue = status;
        status =  value;
       
        // Unlike the other setters, no event fires when the value is unchanged.
        if ((status != _oldValue) && hasListeners()) {
            firePropertyChange("status", new Integer(_oldValue), new Integer(value));
        }

    }
    
    public IPropertyInfo infoStatus() {
        return new PropertyInfo("status",Integer.TYPE,false);
    }
    
    
    public IFlattened toServerData(int _action) {
        // Only ids go to the server form, never the loaded deltaSet object.
        com.cytelin.v21.codegen.server.DeliveryDeltaData serverData = new com.cytelin.v21.codegen.server.DeliveryDeltaData(dateTime, old_dateTime, _deltaSetId, _old_deltaSetId, deviceId, old_deviceId, id, old_id, status, old_status, _action, _opaqueData);
        serverData.deliverySeq = deliverySeq;
        serverData.old_deliverySeq = old_deliverySeq;
        return serverData;
    }

    protected ILookupKey mainKey() {
        // The main key is built from id alone.
        return new DeliveryDeltaKey(id, 0);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
            
        out.defaultWriteObject();
        
    }


    public String toString() {
        // Prints the loaded deltaSet if there is one, otherwise only its id, so printing never
        // causes a lookup.
        String s = "DeliveryDeltaData"+":dateTime="+dateTime+(_deltaSetSet?(":deltaSet="+deltaSet):(":deltaSetId="+_deltaSetId))+":deliverySeq="+deliverySeq+":deviceId="+deviceId+":id="+id+":status="+status;
        if (_opaqueData!=null) s+= ":lcount="+((OpaqueData)_opaqueData).lcount;
        return s;
    }


    /** 
	 * Clears the row counter held in the opaque data.
	 **/
	public void allowInsert() {
		// After this, the next successful call restarts the counter at zero.
		if (_opaqueData!=null) ((OpaqueData)_opaqueData).lcount = null;
	}

    private IDeltaSet deltaSet = null;
    private IDeltaSet old_deltaSet = null;
    
    private boolean _deltaSetSet;
    private LocalTimestamp dateTime;
    private LocalTimestamp old_dateTime=null;
    private BigDecimal _deltaSetId;
    private BigDecimal _old_deltaSetId=null;
    private long deliverySeq;
    private long old_deliverySeq;
    private BigDecimal deviceId;
    private BigDecimal old_deviceId=null;
    private BigDecimal id;
    private BigDecimal old_id=null;
    /**
     * Integer.MIN_VALUE marks a status that was never set.
     */
    private int status=Integer.MIN_VALUE;
    private int old_status=Integer.MIN_VALUE;
    
	private Object _opaqueData;
	private static BigDecimal ZERO = new BigDecimal(0);
	private static BigDecimal ONE  = new BigDecimal(1);
    
	/**
	 * Counter steps: null becomes 0, then 1, 2, and so on. For example, allowInsert followed by
	 * three successful calls leaves lcount at 2. This does nothing when _opaqueData is null.
	 */
	public void successful() { /* starts the row counter at zero or advances it by one */
		if (_opaqueData!=null) {
    		OpaqueData opaque = (OpaqueData)_opaqueData;
    		if (opaque.lcount==null) { opaque.lcount=ZERO; }
    		else { opaque.lcount=opaque.lcount.add(ONE); }
		}
	}


    /** Serialization Version No
     */
    private static final long serialVersionUID = 2L;
    static Class localTimestampClass;
static Class bigDecimalClass;
    static Class class$(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
