/*
 * Holds one DeltaSet record as three properties (id, status, version), each with a shadow copy of
 * an earlier value, so toServerData can send both current and earlier values to the server side.
 * Records built from server data start with each shadow equal to its current value. Setters change
 * only the current value and notify listeners, while setOldValues and getOldValues work on the
 * shadow copies. Hashing, key equality and the lookup key rest on id alone, while equals also
 * compares status and version. An opaque object carried with the record holds a counter that
 * successful advances and allowInsert clears.
 */
package com.cytelin.v21.codegen.db;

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
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.info.IPropertyInfo;

public class DeltaSetData extends BasicData implements IDeltaSet, ILookupDataEx {

	private static final long serialVersionUID = 2L;

	private java.math.BigDecimal id = null;
	private java.math.BigDecimal old_id = null;

	/**
	 * Integer.MIN_VALUE marks a status that was never set, since an int field cannot be null.
	 */
	private int status = Integer.MIN_VALUE;
	private int old_status = Integer.MIN_VALUE;

	private java.math.BigDecimal version = null;
	private java.math.BigDecimal old_version = null;

	/**
	 * Declared as Object but cast to OpaqueData wherever it is read. The no-argument constructor
	 * creates one, the server-data constructor shares the server record's instance, and the Vector
	 * constructor leaves it null.
	 */
	private Object _opaqueData;

	public DeltaSetData() {
		super();
		_opaqueData = new OpaqueData();
	}

	public DeltaSetData(com.cytelin.v21.codegen.server.DeltaSetData serverData) throws VException {
		super();
		// Current and old values start identical, so a record fetched and written back unchanged
		// carries matching pairs to toServerData.
		this.id = this.old_id = serverData.id;
		this.status = this.old_status = serverData.status;
		this.version = this.old_version = serverData.version;
		this._opaqueData = serverData._opaqueData;
	}

	/**
	 * Only the first element is read, parsed with ParseStringKey and stored through setId.
	 * _opaqueData stays null here, so toString, allowInsert and successful skip their opaque-data
	 * steps.
	 */
	public DeltaSetData(Vector keyStrings) {
		int i = 0;
		setId(ParseStringKey.parseBigDecimal((String) keyStrings.elementAt(i++)));
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException ex) {
			throw new InternalError(ex.toString());
		}
	}

	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}

		if (!(other instanceof DeltaSetData)) {
			return false;
		}

		DeltaSetData data = (DeltaSetData) other;

		if (id == null) {
			if (data.id != null) {
				return false;
			}
		} else {
			if (!id.equals(data.id)) {
				return false;
			}
		}

		if (status != data.status) {
			return false;
		}

		if (version == null) {
			if (data.version != null) {
				return false;
			}
		} else {
			if (!version.equals(data.version)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Compares id only, so two records with the same id but a different status or version are
	 * key-equal but not equals.
	 */
	public boolean equalsKey(Object other) {
		if (other == this) {
			return true;
		}

		if (!(other instanceof DeltaSetData)) {
			return false;
		}

		DeltaSetData data = (DeltaSetData) other;

		if (id == null) {
			if (data.id != null) {
				return false;
			}
		} else {
			if (!id.equals(data.id)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Uses id alone, which stays consistent with equals because records that are equals always
	 * share an id; a null id hashes to 0.
	 */
	public int hashCode() {
		int hash = 0;

		if (getId() != null) {
			hash ^= getId().hashCode();
		}

		return hash;
	}

	public Object getValue(String name) {

		// A dotted name is resolved one segment at a time. For "a.b", the value of "a" is looked
		// up and, if it is an IData, asked for "b"; otherwise the full name falls through to the
		// superclass.
		int p = name.indexOf('.');
		if (p >= 0) {
			Object child = getValue(name.substring(0, p));
			if (child instanceof IData) {
				return ((IData) child).getValue(name.substring(p + 1));
			}
		} else {
			if (name.equals("id")) {
				return getId();
			}
			if (name.equals("status")) {
				return new Integer(getStatus());
			}
			if (name.equals("version")) {
				return getVersion();
			}
		}

		return super.getValue(name);
	}

	public Hashtable getValues() {
		Hashtable hash = new Hashtable();

		Object v;

		v = getId();
		if (v != null) {
			hash.put("id", v);
		}

		v = new Integer(getStatus());
		if (v != null) {
			hash.put("status", v);
		}

		v = getVersion();
		if (v != null) {
			hash.put("version", v);
		}

		return hash;
	}

	public Hashtable getOldValues() {
		Hashtable hash = new Hashtable();

		Object v;

		v = old_id;
		if (v != null) {
			hash.put("id", v);
		}

		v = new Integer(old_status);
		if (v != null) {
			hash.put("status", v);
		}

		v = old_version;
		if (v != null) {
			hash.put("version", v);
		}

		return hash;
	}

	/**
	 * The status entry must be present, because it is cast and unboxed; a missing id or version
	 * entry just sets that field to null.
	 */
	public void setValues(Hashtable hash) {
		setId((BigDecimal) hash.get("id"));
		setStatus(((Integer) hash.get("status")).intValue());
		setVersion((BigDecimal) hash.get("version"));
	}

	public void setOldValues(Hashtable hash) {
		Object v;

		v = hash.get("id");
		old_id = (BigDecimal) v;

		// Unlike id and version, a missing status entry leaves old_status unchanged rather than
		// clearing it.
		v = hash.get("status");
		if (v != null)
			old_status = ((Integer) v).intValue();

		v = hash.get("version");
		old_version = (BigDecimal) v;
	}

	public java.math.BigDecimal getId() {
		return id;
	}

	public void setId(java.math.BigDecimal value) {
		java.math.BigDecimal _oldValue = id;
		id = value;
		// Fires whenever listeners exist, even if the value is unchanged; setStatus below fires
		// only on an actual change.
		if (hasListeners()) {
			firePropertyChange("id", _oldValue, value);
		}
	}

	public IPropertyInfo infoId() {
		// The Class object is looked up once and then reused from the static bigDecimalClass
		// field.
		return new PropertyInfo("id", bigDecimalClass == null ? (bigDecimalClass = classForName("java.math.BigDecimal")) : bigDecimalClass, false);
	}

	public java.math.BigDecimal keyId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int i) {
		int _oldValue = status;
		status = i;
		if (_oldValue != i && hasListeners()) {
			firePropertyChange("status", new Integer(_oldValue), new Integer(i));
		}
	}

	public IPropertyInfo infoStatus() {
		return new PropertyInfo("status", int.class, false);
	}

	public java.math.BigDecimal getVersion() {
		return version;
	}

	public void setVersion(java.math.BigDecimal value) {
		java.math.BigDecimal _oldValue = version;
		version = value;
		if (hasListeners()) {
			firePropertyChange("version", _oldValue, value);
		}
	}

	public IPropertyInfo infoVersion() {
		return new PropertyInfo("version", bigDecimalClass == null ? (bigDecimalClass = classForName("java.math.BigDecimal")) : bigDecimalClass, false);
	}

	/**
	 * Packs the current and old values, the caller's action code and the shared opaque object into
	 * the server-side record form.
	 */
	public IFlattened toServerData(int _action) {
		return new com.cytelin.v21.codegen.server.DeltaSetData(id, old_id, status, old_status, version, old_version, _action, _opaqueData);
	}

	protected ILookupKey mainKey() {
		// Uses the int overload of DeltaSetKey, which ignores its second argument.
		return new DeltaSetKey(id, 0);
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	public String toString() {
		String rc = "DeltaSetData:id=" + id + ":status=" + status + ":version=" + version;

		if (_opaqueData != null) {
			rc += ":lcount=" + ((OpaqueData) _opaqueData).lcount;
		}

		return rc;
	}

	public void allowInsert() {
		if (_opaqueData != null) {
			((OpaqueData) _opaqueData).lcount = null;
		}
	}

	private static BigDecimal ZERO = new BigDecimal(0.0);
	private static BigDecimal ONE = new BigDecimal(1.0);

	/**
	 * A null counter becomes zero on the first call, and each later call adds one. Three calls in
	 * a row starting from null therefore leave it at 2.
	 */
	public void successful() {
		if (_opaqueData != null) {
			OpaqueData od = (OpaqueData) _opaqueData;
			if (od.lcount == null) {
				od.lcount = ZERO;
			} else {
				od.lcount = od.lcount.add(ONE);
			}
		}
	}

	/**
	 * Turns the checked lookup failure into an unchecked NoClassDefFoundError so the info methods
	 * need no throws clause.
	 */
	static Class classForName(String classname) {
		try {
			return Class.forName(classname);
		} catch (ClassNotFoundException ex) {
			throw new java.lang.NoClassDefFoundError(ex.getMessage());
		}
	}

	static java.lang.Class bigDecimalClass;
}
