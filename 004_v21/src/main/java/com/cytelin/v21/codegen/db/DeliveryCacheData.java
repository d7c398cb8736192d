/*
 * Holds one delivery-cache record on the client side and converts it to and from its server-side
 * form. Each field keeps a current value and an old value. The server-data constructor and
 * setOldValues fill the old values, the setters change only the current ones, and toServerData
 * sends both together with an action code. The cache reference is stored as a key id and resolved
 * lazily through CacheLookup the first time getCache is called. Setters notify property listeners,
 * and the opaque data carries an lcount counter that allowInsert resets and successful advances.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.ICache;
import com.cytelin.v21.dataDistribution.server.iface.IDeliveryCache;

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
import uk.co.calvanex.util.LocalTimestamp;

public class DeliveryCacheData
	extends BasicData
	implements IDeliveryCache, ILookupDataEx
{
	private static final long serialVersionUID = 2L;
	/**
	 * Resolved object for _cacheId, meaningful only once _cacheSet is true.
	 */
	private ICache cache = null;
	private ICache old_cache = null;
	/**
	 * False until setCache runs, directly or through fillInCache; getCache reads it to decide
	 * whether a lookup is still needed.
	 */
	private boolean _cacheSet;
	/**
	 * Key id of the cache; this id, not the cache object, is what moves to and from server data
	 * and what equals compares.
	 */
	private BigDecimal _cacheId = null;
	private BigDecimal _old_cacheId = null;
	private LocalTimestamp dateTime = null;
	private LocalTimestamp old_dateTime = null;
	private long deliverySeq = 0;
	private long old_deliverySeq = 0;
	private BigDecimal deviceId = null;
	private BigDecimal old_deviceId = null;
	private BigDecimal id = null;
	private BigDecimal old_id = null;
	/**
	 * Starts at Integer.MIN_VALUE rather than 0 until a status is set or loaded.
	 */
	private int status = Integer.MIN_VALUE;
	private int old_status = Integer.MIN_VALUE;
	/**
	 * Passed unchanged between server and client forms; the no-arg constructor supplies a fresh
	 * OpaqueData, and toString, allowInsert and successful cast it to OpaqueData.
	 */
	private Object _opaqueData;

	private static java.math.BigDecimal ZERO = new java.math.BigDecimal(0);
	private static java.math.BigDecimal ONE  = new java.math.BigDecimal(1);

	public DeliveryCacheData()
	{
		_opaqueData = new OpaqueData();
	}

	public DeliveryCacheData(com.cytelin.v21.codegen.server.DeliveryCacheData serverData)
		throws VException
	{
		// Current and old values start equal, so a record read from the server shows no change
		// until a setter runs; the cache object stays unresolved with _cacheSet false.
		_cacheId = _old_cacheId = serverData.cacheId;
		this.dateTime = old_dateTime = serverData.dateTime;
		this.deliverySeq = old_deliverySeq = serverData.deliverySeq;
		this.deviceId = old_deviceId = serverData.deviceId;
		this.id = old_id = serverData.id;
        this.status = old_status = serverData.status;
		_opaqueData = serverData._opaqueData;
	}

	public DeliveryCacheData(Vector keyStrings)
	{
		// Builds a record holding only the id, parsed from the first string; any further strings
		// are ignored.
		int i = 0;
		this.setId(ParseStringKey.parseBigDecimal((String)keyStrings.elementAt(i++)));
	}

	public Object clone()
	{
		try {
			return super.clone();
		} catch (CloneNotSupportedException ce) {
			throw new InternalError(ce.toString());
		}
	}

	public boolean equals(Object another)
	{
		if (another == this)
			return true;
		if (!(another instanceof DeliveryCacheData))
			return false;

		DeliveryCacheData _another = (DeliveryCacheData)another;

		// Compares the cache key id rather than the cache object, so no lookup is triggered; old
		// values and opaque data take no part.
		if (_cacheId == null) {
			if (_another._cacheId != null)
				return false;
		} else if (!_cacheId.equals(_another._cacheId)) {
			return false;
		}
		if (dateTime == null) {
			if (_another.dateTime != null)
				return false;
		} else if (!dateTime.equals(_another.dateTime)) {
			return false;
		}
		if (deliverySeq != _another.deliverySeq)
			return false;
		if (deviceId == null) {
			if (_another.deviceId != null)
				return false;
		} else if (!deviceId.equals(_another.deviceId)) {
			return false;
		}
		if (id == null) {
			if (_another.id != null)
				return false;
		} else if (!id.equals(_another.id)) {
			return false;
		}
		if (status != _another.status)
			return false;
		return true;
	}

	public boolean equalsKey(Object another)
	{
		if (another == this)
			return true;
		if (!(another instanceof DeliveryCacheData))
			return false;

		DeliveryCacheData _another = (DeliveryCacheData)another;

		// Matches on id alone, the record's main key, unlike equals, which checks every stored
		// field.
		if (id == null) {
			if (_another.id != null)
				return false;
		} else if (!id.equals(_another.id)) {
			return false;
		}
		return true;
	}

	public int hashCode()
	{
		// Derived from id alone, so a null id gives 0.
		int ret = 0;

		if (getId() != null)
			ret = ret ^ getId().hashCode();
		return ret;
	}

	public Object getValue(String name)
	{
		// A dotted name resolves one step at a time: "cache.x" takes getValue("cache") and, if
		// that is IData, asks it for "x"; unknown names and non-IData steps fall through to the
		// superclass.
		int i = name.indexOf('.');
		if (i >= 0) {
			Object obj = getValue(name.substring(0, i));
			if (obj instanceof IData)
				return ((IData)obj).getValue(name.substring(i+1));
		} else {
			if (name.equals("cache"))
				return getCache();
			if (name.equals("dateTime"))
				return getDateTime();
			if (name.equals("deliverySeq"))
				return new Long(getDeliverySeq());
			if (name.equals("deviceId"))
				return getDeviceId();
			if (name.equals("id"))
				return getId();
			if (name.equals("status"))
				return new Integer(getStatus());
		}
		return super.getValue(name);
	}

	public Hashtable getValues()
	{
		Hashtable hash = new Hashtable();
		Object obj;

		// Primitive fields are always present as wrappers, while object fields are left out when
		// null; reading cache here may trigger the CacheLookup join.
		obj = getCache();
		if (obj != null)
			hash.put("cache", obj);

		obj = getDateTime();
		if (obj != null)
			hash.put("dateTime", obj);

		hash.put("deliverySeq", new Long(getDeliverySeq()));

		obj = getDeviceId();
		if (obj != null)
			hash.put("deviceId", obj);

		obj = getId();
		if (obj != null)
			hash.put("id", obj);

		obj = new Integer(getStatus());
		if (obj != null)
			hash.put("status", obj);
		return hash;
	}

	public Hashtable getOldValues()
	{
		Hashtable hash = new Hashtable();
		Object obj;

		// The old cache is reported under "cacheId" as its raw key id, since no old cache object
		// is kept, while getValues uses "cache".
		obj = _old_cacheId;
		if (obj != null)
			hash.put("cacheId", obj);

		obj = old_dateTime;
		if (obj != null)
			hash.put("dateTime", obj);

		hash.put("deliverySeq", new Long(old_deliverySeq));

		obj = old_deviceId;
		if (obj != null)
			hash.put("deviceId", obj);

		obj = old_id;
		if (obj != null)
			hash.put("id", obj);

		obj = new Integer(old_status);
		if (obj != null)
			hash.put("status", obj);
		return hash;
	}

	public void setValues(Hashtable hash)
	{
		// Every setter runs, so a key missing from hash sets that field to null. deliverySeq is
		// kept when absent, but status must be present as an Integer or the unboxing throws
		// NullPointerException.
		this.setCache((ICache)hash.get("cache"));

		this.setDateTime((LocalTimestamp)hash.get("dateTime"));

		if (hash.get("deliverySeq") != null)
			this.setDeliverySeq(((Long)hash.get("deliverySeq")).longValue());

		this.setDeviceId((BigDecimal)hash.get("deviceId"));

		this.setId((BigDecimal)hash.get("id"));

		this.setStatus(((Integer)hash.get("status")).intValue());
	}

	public void setOldValues(Hashtable hash)
	{
		// Restores the old values only; missing primitive entries leave their old values
		// untouched.
		_old_cacheId = (BigDecimal)hash.get("cacheId");
		old_dateTime = (LocalTimestamp)hash.get("dateTime");
		Object obj = hash.get("deliverySeq");
		if (obj != null)
			old_deliverySeq = ((Long)obj).longValue();
		old_deviceId = (BigDecimal)hash.get("deviceId");
		old_id = (BigDecimal)hash.get("id");

		obj = (Object)hash.get("status");
		if (obj != null)
			old_status = ((Integer)obj).intValue();
	}

	private void fillInCache()
	{
		// findJoin resolves _cacheId, and setCache stores the result and sets _cacheSet; a
		// PosException becomes an unchecked FatalError.
		try {
			this.setCache(CacheLookup.findJoin(_cacheId));
		} catch (PosException e) {
			throw new FatalError(e);
		}
	}

	public ICache getCache()
	{
		if (!_cacheSet)
			fillInCache();
		return cache;
	}

	public void setCache(ICache value)
	{
		_cacheSet = true;
		// Keeps _cacheId in step with the object; a non-null value must be a CacheData or the cast
		// throws.
		_cacheId = value == null ? null : ((CacheData)value).keyId();

		ICache _oldValue = cache;
		cache = value;
		if (hasListeners()) {
			firePropertyChange("cache", _oldValue, value);
		}
	}

	public BigDecimal keyCacheId()
	{
		// Returns the stored id without resolving the cache, unlike getCache.
		return _cacheId;
	}

	public LocalTimestamp getDateTime()
	{
		return dateTime;
	}
	public void setDateTime(LocalTimestamp value)
	{
		LocalTimestamp _oldValue = dateTime;
		dateTime = value;

		if (hasListeners()) {
			firePropertyChange("dateTime", _oldValue, value);
		}
	}
	/**
	 * Loaded on first use by classForName and reused afterwards; bigDecimalClass is shared by the
	 * deviceId and id infos.
	 */
	static Class localTimestampClass;
	public IPropertyInfo infoDateTime() {
		return new PropertyInfo("dateTime", localTimestampClass == null ? localTimestampClass = classForName("uk.co.calvanex.util.LocalTimestamp") : localTimestampClass,  false);
	}


	/**
	 * The place of this delivery in the order the devices receive them.
	 */
	public long getDeliverySeq()
	{
		return deliverySeq;
	}
	public void setDeliverySeq(long value)
	{
		long _oldValue = deliverySeq;
		deliverySeq = value;

		// Listeners hear only real changes here and in setStatus, while the object setters fire on
		// every call.
		if (_oldValue != value && hasListeners()) {
			firePropertyChange("deliverySeq", new Long(_oldValue), new Long(value));
		}
	}
	public IPropertyInfo infoDeliverySeq() {
		return new PropertyInfo("deliverySeq", long.class,  false);
	}


	public BigDecimal getDeviceId()
	{
		return deviceId;
	}
	public void setDeviceId(BigDecimal value)
	{
		BigDecimal _oldValue = deviceId;
		deviceId = value;

		if (hasListeners()) {
			firePropertyChange("deviceId", _oldValue, value);
		}
	}
	static Class bigDecimalClass;
	public IPropertyInfo infoDeviceId() {
		return new PropertyInfo("deviceId", bigDecimalClass == null ? bigDecimalClass = classForName("java.math.BigDecimal") : bigDecimalClass,  false);
	}


	public BigDecimal getId()
	{
		return id;
	}
	public void setId(BigDecimal value)
	{
		BigDecimal _oldValue = id;
		id = value;

		if (hasListeners()) {
			firePropertyChange("id", _oldValue, value);
		}
	}
	public IPropertyInfo infoId() {
		return new PropertyInfo("id", bigDecimalClass == null ? bigDecimalClass = classForName("java.math.BigDecimal") : bigDecimalClass,  false);
	}


	public int getStatus()
	{
		return status;
	}
	public void setStatus(int value)
	{
		int _oldValue = status;
		status = value;

		if (_oldValue != value && hasListeners()) {
			firePropertyChange("status", new Integer(_oldValue), new Integer(value));
		}
	}
	public IPropertyInfo infoStatus() {
		return new PropertyInfo("status", int.class,  false);
	}


	public IFlattened toServerData(int _action)
	{
		// Packs the current and old value of every field together with _action and the opaque
		// data; the deliverySeq pair is set on the fields after construction instead of through
		// the constructor.
		com.cytelin.v21.codegen.server.DeliveryCacheData serverData = new com.cytelin.v21.codegen.server.DeliveryCacheData(
			_cacheId, _old_cacheId,
			dateTime, old_dateTime,
			deviceId, old_deviceId,
			id, old_id,
			status, old_status,
			_action, _opaqueData
		);
		serverData.deliverySeq = deliverySeq;
		serverData.old_deliverySeq = old_deliverySeq;
		return serverData;
	}

	protected ILookupKey mainKey()
	{
		// The main key is the id alone, consistent with equalsKey and hashCode.
		return new DeliveryCacheKey(id, 0);
	}

	private void writeObject(ObjectOutputStream out)
		throws IOException
	{
		out.defaultWriteObject();
	}

	public String toString()
	{
		String s = "DeliveryCacheData";
		// Shows the resolved cache when set, and otherwise only its id, so printing never triggers
		// a lookup.
		s += _cacheSet ? ":cache=" + cache : ":cacheId=" + _cacheId;
		s += ":dateTime=" + dateTime;
		s += ":deliverySeq=" + deliverySeq;
		s += ":deviceId=" + deviceId;
		s += ":id=" + id;
		s += ":status=" + status;
		if (_opaqueData != null)
			s += ":lcount=" + ((OpaqueData)_opaqueData).lcount;
		return s;
	}

	public void allowInsert()
	{
		// Clearing lcount makes the next successful call restart the count at zero.
		if (_opaqueData != null)
			((OpaqueData)_opaqueData).lcount = null;
	}

	public void successful()
	{
		// A null lcount becomes 0, and each later call adds 1, so allowInsert followed by three
		// calls leaves 2.
		if (_opaqueData != null) {
			OpaqueData od = (OpaqueData)_opaqueData;
			if (od.lcount == null) {
				od.lcount = ZERO;
			} else {
				od.lcount = od.lcount.add(ONE);
			}
		}
	}

	// loads a class by name, rethrowing a missing class as NoClassDefFoundError
	static Class classForName(String className)
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
