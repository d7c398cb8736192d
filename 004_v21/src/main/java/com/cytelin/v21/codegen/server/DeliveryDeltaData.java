/*
 * Holds one delivery-delta record as public fields, each with an old_ twin that records the value
 * it had when built, so callers can ask which fields moved. Constructors set the twins, isChanged
 * answers for each field name, and equals and hashCode key on id only. XML and CSV reading and
 * writing go through a converter that the first conversion call from any instance creates and
 * stores in a static field reused by the class. The opaque payload rides along untouched, except
 * that toString reads its lcount.
 */
package com.cytelin.v21.codegen.server;

import com.cytelin.v21.codegen.xml.DeliveryDeltaMappedConverter;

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

public class DeliveryDeltaData extends BasicServerData {

		private static final long serialVersionUID = 2L;

	/**
	 * Filled lazily: each of the six conversion methods checks for null and builds the converter,
	 * so whichever runs first creates the shared instance.
	 */
	private static IMappedConverter mappedConverter = null;

	
	public LocalTimestamp dateTime = null;
	public LocalTimestamp old_dateTime = null;
	
	public BigDecimal deltaSetId = null;
	public BigDecimal old_deltaSetId = null;
	
	/**
	 * Not a constructor parameter; both copies begin at 0 and change only by direct assignment.
	 */
	public long deliverySeq = 0;
	public long old_deliverySeq = 0;
	
	public BigDecimal deviceId = null;
	public BigDecimal old_deviceId = null;
	
	public BigDecimal id = null;
	public BigDecimal old_id = null;
	
	public int status = Integer.MIN_VALUE;
	public int old_status = Integer.MIN_VALUE;
	


	public int _action;
	public Object _opaqueData;

	public DeliveryDeltaData(
										LocalTimestamp dateTime
										, BigDecimal deltaSetId
										, BigDecimal deviceId
										, BigDecimal id
										, int status
										, int action, Object opaqueData) {
		// Copying each argument into its old_ twin as well makes isChanged return false for every
		// field on a new record.
		this.old_dateTime = dateTime;
		this.dateTime = dateTime;
		this.old_deltaSetId = deltaSetId;
		this.deltaSetId = deltaSetId;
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
	 * Accepts both current and old values, so isChanged reflects the differences the caller
	 * supplies; passing identical pairs gives the same result as the shorter constructor.
	 */
	public DeliveryDeltaData(
										LocalTimestamp dateTime
										, LocalTimestamp old_dateTime
										, BigDecimal deltaSetId
										, BigDecimal old_deltaSetId
										, BigDecimal deviceId
										, BigDecimal old_deviceId
										, BigDecimal id
										, BigDecimal old_id
										, int status
										, int old_status
										, int action, Object opaqueData) {
		this.dateTime = dateTime;
		this.old_dateTime = old_dateTime;
		this.deltaSetId = deltaSetId;
		this.old_deltaSetId = old_deltaSetId;
		this.deviceId = deviceId;
		this.old_deviceId = old_deviceId;
		this.id = id;
		this.old_id = old_id;
		this.status = status;
		this.old_status = old_status;
		this._action = action;
		this._opaqueData = opaqueData;
	}
	
	public DeliveryDeltaData(
										LocalTimestamp dateTime
										, BigDecimal deltaSetId
										, BigDecimal deviceId
										, BigDecimal id
										, int status
										, int action) {
		// Same as the payload-taking constructor called with null, so getOpaque returns null.
		this(dateTime
				, deltaSetId
				, deviceId
				, id
				, status
				, action, null);
	}


	public DeliveryDeltaData( ) {
	}

	public int action() {
		return _action;
	}

	public void updateAction(int action) {
		this._action = action;
	}


	public String serverClass() {
		return ".DeliveryDelta";
	}


	/**
	 * Only id takes part; deltaSetId, deviceId, status and the old_ values are ignored, so records
	 * that differ only in those compare equal.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof DeliveryDeltaData))
			return false;


		DeliveryDeltaData another = (DeliveryDeltaData) obj;
		
		if (this.id == null) {
			if (another.id != null)
				return false;
		}
		else if (!this.id.equals(another.id))
			return false;
	
		return true;
	}


	/**
	 * Returns id's hash, or 0 for a null id, which keeps hashCode consistent with equals.
	 */
	public int hashCode() {
		int hash = 0;
		
		if (this.id != null)
			hash ^= this.id.hashCode();
		
		return hash;
	}

	public void toXmlEx(PrintWriter pw) {
		toXmlEx(pw, true);
	}

	/**
	 * The rdWrt flag passes straight through to the converter; the one-argument form fixes it at
	 * true.
	 */
	public void toXmlEx(PrintWriter pw, boolean rdWrt) {
		if (mappedConverter == null)
			mappedConverter = new DeliveryDeltaMappedConverter();

		mappedConverter.convertToXmlEx(this, pw, rdWrt);
	}

	public void toXml3(PrintWriter pw, boolean rdWrt) {
		if (mappedConverter == null)
			mappedConverter = new DeliveryDeltaMappedConverter();

		mappedConverter.convertToXml3(this, pw, rdWrt);
	}

	public void toXmlOld(PrintWriter pw) {
		if (mappedConverter == null)
			mappedConverter = new DeliveryDeltaMappedConverter();

		mappedConverter.convertToXmlOld(this, pw);
	}

	public void fromXmlEx(Hashtable hash, int action) {
		if (mappedConverter == null)
			mappedConverter = new DeliveryDeltaMappedConverter();

		mappedConverter.convertFromXmlEx(this, hash, action);
	}

	public void toCSVHeader(PrintWriter pw) {
		if (mappedConverter == null)
			mappedConverter = new DeliveryDeltaMappedConverter();

		mappedConverter.toCSVHeader(pw);
	}

	public void toCSV(PrintWriter pw) {
		if (mappedConverter == null)
			mappedConverter = new DeliveryDeltaMappedConverter();

		mappedConverter.toCSV(this, pw);
	}

	public String toString() {
		String ret = "DeliveryDeltaData"

 + ":dateTime=" + this.dateTime

 + ":deltaSetId=" + this.deltaSetId

 + ":deliverySeq=" + this.deliverySeq

 + ":deviceId=" + this.deviceId

 + ":id=" + this.id

 + ":status=" + this.status;

		// lcount appears only when a payload exists, and a non-null payload must be an OpaqueData
		// or the cast throws.
		if (_opaqueData != null)
			ret = ret + ":lcount=" + ((OpaqueData) _opaqueData).lcount;

		return ret;
	}

	public Object getOpaque() {
		return _opaqueData;
	}

	/**
	 * Returns true as soon as one listed name is changed and leaves the rest unchecked; an empty
	 * list gives false, and an unknown name reached earlier throws VException.
	 */
	public boolean isChanged(Vector names) throws VException {
		for (int i=0, size = names.size(); i < size ; i++) {
			if 	(isChanged((String)names.elementAt(i)))
				return true;
		}

		return false;
	}

	public boolean isChanged(String name) throws VException {
		if (name.equals("dateTime")) {

			// A null current value is changed exactly when old_dateTime is non-null; otherwise
			// equality of the two timestamps decides.
			if (this.dateTime == null)
				return (this.old_dateTime == null) ? false: true;
			else
				return !((LocalDateTime) this.dateTime).equals(this.old_dateTime);
		}

		// the "deltaSet" relation is held in deltaSetId
		if (name.equals("deltaSet")) {

			// BigDecimal.equals weighs scale, so 2 against 2.0 counts as a change; a null current
			// value is a change only when the old one is set.
			if (this.deltaSetId == null) {
				if (this.old_deltaSetId != null)
					return true;
			}
			else if (!this.deltaSetId.equals(this.old_deltaSetId))
					return true;

			return false;
		}

		if (name.equals("deliverySeq")) {

			return (this.deliverySeq != this.old_deliverySeq);
		}

		if (name.equals("deviceId")) {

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

			// Plain int comparison; the Integer.MIN_VALUE start from the no-argument constructor
			// is compared like any other value.
			return (this.status != this.old_status);
		}

		// Reached for any unmatched name, including deltaSetId, since that relation is looked up
		// only as deltaSet.
		throw new VException("ServerData - Name not found :"+name);
	}

}
