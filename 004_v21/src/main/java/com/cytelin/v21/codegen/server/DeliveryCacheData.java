/*
 * Holds one delivery-cache record as public fields, each paired with an old_ copy, so the record
 * can tell which fields a caller has altered since it was built. Constructors fill both copies,
 * isChanged compares them by name, and equals and hashCode look only at id. All XML and CSV
 * conversion goes to a converter object that is created on first use and kept in a static field
 * shared by every instance. toString and getOpaque expose the opaque payload passed in at
 * construction.
 */
package com.cytelin.v21.codegen.server;

import com.cytelin.v21.codegen.xml.DeliveryCacheMappedConverter;

import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicServerData;
import uk.co.calvanex.system.common.OpaqueData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.IMappedConverter;
import uk.co.calvanex.util.LocalDateTime;
import uk.co.calvanex.util.LocalTimestamp;

public class DeliveryCacheData extends BasicServerData {

		private static final long serialVersionUID = 2L;

	/**
	 * Stays null until the first conversion call on any instance, which creates it; later calls
	 * from any instance reuse the same object.
	 */
	private static IMappedConverter mappedConverter = null;

	
	public BigDecimal cacheId = null;
	public BigDecimal old_cacheId = null;
	
	public LocalTimestamp dateTime = null;
	public LocalTimestamp old_dateTime = null;
	
	/**
	 * No constructor takes this value, so it and old_deliverySeq stay 0 unless a caller assigns
	 * them directly.
	 */
	public long deliverySeq = 0;
	public long old_deliverySeq = 0;
	
	public BigDecimal deviceId = null;
	public BigDecimal old_deviceId = null;
	
	public BigDecimal id = null;
	public BigDecimal old_id = null;
	
	/**
	 * Integer.MIN_VALUE survives only with the no-argument constructor; every other constructor
	 * overwrites both copies.
	 */
	public int status = Integer.MIN_VALUE;
	public int old_status = Integer.MIN_VALUE;
	


	/**
	 * _action is read by action() and replaced by updateAction; _opaqueData is returned by
	 * getOpaque and, when not null, must be an OpaqueData for toString to work.
	 */
	public int _action;
	public Object _opaqueData;

	public DeliveryCacheData(
										BigDecimal cacheId
										, LocalTimestamp dateTime
										, BigDecimal deviceId
										, BigDecimal id
										, int status
										, int action, Object opaqueData) {
		// Both copies get the same argument, so a freshly built record reports no field as changed
		// until a caller assigns a new value.
		this.old_cacheId = cacheId;
		this.cacheId = cacheId;
		this.old_dateTime = dateTime;
		this.dateTime = dateTime;
		this.old_deviceId = deviceId;
		this.deviceId = deviceId;
		this.old_id = id;
		this.id = id;
		this.old_status = status;
		this.status = status;
		this._action = action;
		this._opaqueData = opaqueData;
	}


	/**
	 * Takes the old values separately, so isChanged compares each pair exactly as the caller
	 * supplied it.
	 */
	public DeliveryCacheData(
										BigDecimal cacheId
										, BigDecimal old_cacheId
										, LocalTimestamp dateTime
										, LocalTimestamp old_dateTime
										, BigDecimal deviceId
										, BigDecimal old_deviceId
										, BigDecimal id
										, BigDecimal old_id
										, int status
										, int old_status
										, int action, Object opaqueData) {
		this.cacheId = cacheId;
		this.old_cacheId = old_cacheId;
		this.dateTime = dateTime;
		this.old_dateTime = old_dateTime;
		this.deviceId = deviceId;
		this.old_deviceId = old_deviceId;
		this.id = id;
		this.old_id = old_id;
		this.status = status;
		this.old_status = old_status;
		this._action = action;
		this._opaqueData = opaqueData;
	}
	
	public DeliveryCacheData(
										BigDecimal cacheId
										, LocalTimestamp dateTime
										, BigDecimal deviceId
										, BigDecimal id
										, int status
										, int action) {
		// Delegates with a null payload, so getOpaque returns null and toString leaves out the
		// lcount part.
		this(cacheId
				, dateTime
				, deviceId
				, id
				, status
				, action, null);
	}


	public DeliveryCacheData( ) {
	}

	public int action() {
		return _action;
	}

	public void updateAction(int action) {
		this._action = action;
	}


	public String serverClass() {
		return ".DeliveryCache";
	}


	/**
	 * Equality rests on id alone, and two null ids count as equal; records with id 5 but status 1
	 * and 2 are equal, because old_ values, action and payload are ignored.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof DeliveryCacheData))
			return false;


		DeliveryCacheData another = (DeliveryCacheData) obj;
		
		if (this.id == null) {
			if (another.id != null)
				return false;
		}
		else if (!this.id.equals(another.id))
			return false;
	
		return true;
	}


	/**
	 * XOR into 0 simply yields id's hash, or 0 when id is null, which keeps hashCode consistent
	 * with equals since both use only id.
	 */
	public int hashCode() {
		int hash = 0;
		
		if (this.id != null)
			hash ^= this.id.hashCode();
		
		return hash;
	}

	public void toXmlEx(PrintWriter pw) {
		// Defaults the rdWrt flag to true.
		toXmlEx(pw, true);
	}

	public void toXmlEx(PrintWriter pw, boolean rdWrt) {
		if (mappedConverter == null)
			mappedConverter = new DeliveryCacheMappedConverter();

		mappedConverter.convertToXmlEx(this, pw, rdWrt);
	}

	public void toXml3(PrintWriter pw, boolean rdWrt) {
		if (mappedConverter == null)
			mappedConverter = new DeliveryCacheMappedConverter();

		mappedConverter.convertToXml3(this, pw, rdWrt);
	}

	public void toXmlOld(PrintWriter pw) {
		if (mappedConverter == null)
			mappedConverter = new DeliveryCacheMappedConverter();

		mappedConverter.convertToXmlOld(this, pw);
	}

	public void fromXmlEx(Hashtable hash, int action) {
		if (mappedConverter == null)
			mappedConverter = new DeliveryCacheMappedConverter();

		mappedConverter.convertFromXmlEx(this, hash, action);
	}

	public void toCSVHeader(PrintWriter pw) {
		if (mappedConverter == null)
			mappedConverter = new DeliveryCacheMappedConverter();

		mappedConverter.toCSVHeader(pw);
	}

	public void toCSV(PrintWriter pw) {
		if (mappedConverter == null)
			mappedConverter = new DeliveryCacheMappedConverter();

		mappedConverter.toCSV(this, pw);
	}

	public String toString() {
		String ret = "DeliveryCacheData"

 + ":cacheId=" + this.cacheId

 + ":dateTime=" + this.dateTime

 + ":deliverySeq=" + this.deliverySeq

 + ":deviceId=" + this.deviceId

 + ":id=" + this.id

 + ":status=" + this.status;

		// lcount is appended only when a payload exists; a non-null payload of another type makes
		// the cast throw ClassCastException.
		if (_opaqueData != null)
			ret = ret + ":lcount=" + ((OpaqueData) _opaqueData).lcount;

		return ret;
	}

	public Object getOpaque() {
		return _opaqueData;
	}

	/**
	 * Stops at the first changed name, so later names are never checked; an empty Vector gives
	 * false, and each element must be a String or the cast throws.
	 */
	public boolean isChanged(Vector names) throws VException {
		for (int i=0, size = names.size(); i < size ; i++) {
			if 	(isChanged((String)names.elementAt(i)))
				return true;
		}

		return false;
	}

	public boolean isChanged(String name) throws VException {
		// the "cache" relation is held in cacheId
		if (name.equals("cache")) {

			// A null current value counts as changed only when the old value is set; otherwise
			// BigDecimal.equals decides, and because it also compares scale, 1.0 against 1.00
			// reports a change.
			if (this.cacheId == null) {
				if (this.old_cacheId != null)
					return true;
			}
			else if (!this.cacheId.equals(this.old_cacheId))
					return true;

			return false;
		}

		if (name.equals("dateTime")) {

			if (this.dateTime == null)
				return (this.old_dateTime == null) ? false: true;
			else
				return !((LocalDateTime) this.dateTime).equals(this.old_dateTime);
		}

		if (name.equals("deliverySeq")) {

			// Both copies start at 0 and no constructor sets them, so this is false unless the
			// fields are assigned directly.
			return (this.deliverySeq != this.old_deliverySeq);
		}

		if (name.equals("deviceId")) {

			// Same null rule as the cache branch: null against null is unchanged, and null against
			// a set old value is changed.
			if (this.deviceId == null)
				return (this.old_deviceId == null) ? false: true;
			else
				return !this.deviceId.equals(this.old_deviceId);
		}

		if (name.equals("id")) {

			if (this.id == null)
				return (this.old_id == null) ? false: true;
			else
				return !this.id.equals(this.old_id);
		}

		if (name.equals("status")) {

			return (this.status != this.old_status);
		}

		// Any name not matched above ends here, including the field name cacheId itself, because
		// only the relation name cache is matched; matching is case-sensitive.
		throw new VException("ServerData - Name not found :"+name);
	}

}
