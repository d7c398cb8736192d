/*
 * Holds one delta-set record with id, status and version fields, each mirrored by an old_ field
 * that holds the value given at construction. equals and hashCode use id only, and isChanged
 * reports for each field name whether the current and old values differ. Conversion to and from
 * XML and CSV goes to a converter that is created lazily and shared by every instance through a
 * static field. The opaque payload is stored for getOpaque, and toString prints its lcount.
 */
package com.cytelin.v21.codegen.server;

import com.cytelin.v21.codegen.xml.DeltaSetMappedConverter;

import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicServerData;
import uk.co.calvanex.system.common.OpaqueData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.IMappedConverter;

public class DeltaSetData extends BasicServerData {

		private static final long serialVersionUID = 2L;

	/**
	 * Built by whichever conversion method runs first and reused afterwards by all instances.
	 */
	private static IMappedConverter mappedConverter = null;

	
	public BigDecimal id = null;
	public BigDecimal old_id = null;
	
	/**
	 * Integer.MIN_VALUE is the starting value only with the no-argument constructor; every other
	 * constructor sets both copies.
	 */
	public int status = Integer.MIN_VALUE;
	public int old_status = Integer.MIN_VALUE;
	
	public BigDecimal version = null;
	public BigDecimal old_version = null;
	


	public int _action;
	public Object _opaqueData;

	public DeltaSetData(
										BigDecimal id
										, int status
										, BigDecimal version
										, int action, Object opaqueData) {
		// Old and current copies start equal, so isChanged returns false for id, status and
		// version on a new record.
		this.old_id = id;
		this.id = id;
		this.old_status = status;
		this.status = status;
		this.old_version = version;
		this.version = version;
		this._action = action;
		this._opaqueData = opaqueData;
	}


	/**
	 * Separate old values let isChanged report differences the caller already knows about.
	 */
	public DeltaSetData(
										BigDecimal id
										, BigDecimal old_id
										, int status
										, int old_status
										, BigDecimal version
										, BigDecimal old_version
										, int action, Object opaqueData) {
		this.id = id;
		this.old_id = old_id;
		this.status = status;
		this.old_status = old_status;
		this.version = version;
		this.old_version = old_version;
		this._action = action;
		this._opaqueData = opaqueData;
	}
	
	public DeltaSetData(
										BigDecimal id
										, int status
										, BigDecimal version
										, int action) {
		// Supplies a null payload, so getOpaque then returns null.
		this(id
				, status
				, version
				, action, null);
	}


	public DeltaSetData( ) {
	}

	public int action() {
		return _action;
	}

	public void updateAction(int action) {
		this._action = action;
	}


	public String serverClass() {
		return ".DeltaSet";
	}


	/**
	 * Identity is id alone, with null matching null, so records with equal ids but different
	 * status or version are equal.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof DeltaSetData))
			return false;


		DeltaSetData another = (DeltaSetData) obj;
		
		if (this.id == null) {
			if (another.id != null)
				return false;
		}
		else if (!this.id.equals(another.id))
			return false;
	
		return true;
	}


	/**
	 * Gives id's hash, or 0 when id is null, which agrees with equals.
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

	public void toXmlEx(PrintWriter pw, boolean rdWrt) {
		if (mappedConverter == null)
			mappedConverter = new DeltaSetMappedConverter();

		mappedConverter.convertToXmlEx(this, pw, rdWrt);
	}

	public void toXml3(PrintWriter pw, boolean rdWrt) {
		if (mappedConverter == null)
			mappedConverter = new DeltaSetMappedConverter();

		mappedConverter.convertToXml3(this, pw, rdWrt);
	}

	public void toXmlOld(PrintWriter pw) {
		if (mappedConverter == null)
			mappedConverter = new DeltaSetMappedConverter();

		mappedConverter.convertToXmlOld(this, pw);
	}

	public void fromXmlEx(Hashtable hash, int action) {
		if (mappedConverter == null)
			mappedConverter = new DeltaSetMappedConverter();

		mappedConverter.convertFromXmlEx(this, hash, action);
	}

	public void toCSVHeader(PrintWriter pw) {
		if (mappedConverter == null)
			mappedConverter = new DeltaSetMappedConverter();

		mappedConverter.toCSVHeader(pw);
	}

	public void toCSV(PrintWriter pw) {
		if (mappedConverter == null)
			mappedConverter = new DeltaSetMappedConverter();

		mappedConverter.toCSV(this, pw);
	}

	public String toString() {
		String ret = "DeltaSetData"

 + ":id=" + this.id

 + ":status=" + this.status

 + ":version=" + this.version;

		// A non-null payload must be an OpaqueData, or the cast throws.
		if (_opaqueData != null)
			ret = ret + ":lcount=" + ((OpaqueData) _opaqueData).lcount;

		return ret;
	}

	public Object getOpaque() {
		return _opaqueData;
	}

	/**
	 * Stops at the first changed name; an empty Vector yields false, and an unknown name reached
	 * before any changed one throws.
	 */
	public boolean isChanged(Vector names) throws VException {
		for (int i=0, size = names.size(); i < size ; i++) {
			if 	(isChanged((String)names.elementAt(i)))
				return true;
		}

		return false;
	}

	public boolean isChanged(String name) throws VException {
		if (name.equals("id")) {

			if (this.id == null)
				return (this.old_id == null) ? false: true;
			else
				return !this.id.equals(this.old_id);
		}

		if (name.equals("status")) {

			// Direct int comparison, so Integer.MIN_VALUE against Integer.MIN_VALUE counts as
			// unchanged.
			return (this.status != this.old_status);
		}

		if (name.equals("version")) {

			// A null version is changed only if old_version is set; otherwise BigDecimal.equals
			// decides, and because it compares scale, 3 against 3.00 counts as a change.
			if (this.version == null)
				return (this.old_version == null) ? false: true;
			else
				return !this.version.equals(this.old_version);
		}

		// Names are matched exactly and case-sensitively, so anything besides id, status and
		// version throws.
		throw new VException("ServerData - Name not found :"+name);
	}

}
