/*
 * Defines a two-part index key over cache records that orders them by orgUnitId first and then by
 * id. Either BigDecimal field may be null. Keys are built from explicit values, from a server-side
 * CacheData record, from a flattened Object array or from a Vector of strings. They leave again
 * through flatten, writeExternal and toString. compare sets the order that equals also uses, and
 * readExternal must read exactly the layout that writeExternal writes: a version long, then for
 * each field a presence flag followed by the value when present.
 */
package com.cytelin.v21.codegen.db;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicLookupKey;
import uk.co.calvanex.system.base.server.ILookupKey;
import uk.co.calvanex.system.base.server.ParseStringKey;
import uk.co.calvanex.system.util.database.IIndexableKey;

public class CacheOrgUnitKey extends BasicLookupKey implements ILookupKey, Externalizable {
	private BigDecimal orgUnitId;
	private BigDecimal id;

	public CacheOrgUnitKey(BigDecimal orgUnitId, BigDecimal id) {
		this.orgUnitId = orgUnitId;
		this.id = id;
	}

	public CacheOrgUnitKey(BigDecimal orgUnitId, BigDecimal id, int keyType) {
		this.orgUnitId = orgUnitId;
		this.id = id;
	}

	/**
	 * Sets id to zero. The lookup uses keys built this way to start an org-unit scan.
	 */
	public CacheOrgUnitKey(BigDecimal orgUnitId, boolean doNotRespectKey) {
		this.orgUnitId = orgUnitId;
		this.id = new BigDecimal(0);
	}

	public CacheOrgUnitKey(com.cytelin.v21.codegen.server.CacheData data) {
		orgUnitId = data.orgUnitId;
		id = data.id;
	}

	/**
	 * Positions missing from the array are filled from useNullMinMax: null when true, which
	 * compare places after every non-null value, and zero when false. For example, {5} with true
	 * gives (5, null), a key that sorts after every (5, x) with non-null x; {5} with false gives
	 * (5, 0).
	 */
	public CacheOrgUnitKey(Object[] flattenedKey, boolean useNullMinMax) {
		int keyIndex = 0;
		if (keyIndex < flattenedKey.length) {
			orgUnitId = (BigDecimal) flattenedKey[keyIndex];
		} else {
			orgUnitId = (useNullMinMax ? null : new BigDecimal(0));
		}
		keyIndex++;
		if (keyIndex < flattenedKey.length) {
			id = (BigDecimal) flattenedKey[keyIndex];
		} else {
			id = (useNullMinMax ? null : new BigDecimal(0));
		}
		keyIndex++;
	}

	/**
	 * Expects at least two String elements, parsed in order as orgUnitId then id; a shorter Vector
	 * makes elementAt throw ArrayIndexOutOfBoundsException.
	 */
	public CacheOrgUnitKey(Vector flattenedKey) {
		int keyIndex = 0;
		orgUnitId = ParseStringKey.parseBigDecimal((String) flattenedKey.elementAt(keyIndex++));
		id = ParseStringKey.parseBigDecimal((String) flattenedKey.elementAt(keyIndex++));
	}

	/**
	 * Leaves both fields null; readKey in the lookup uses this and then fills the fields through
	 * readExternal.
	 */
	public CacheOrgUnitKey() {
	}

	/**
	 * Compares orgUnitId and then id; a null field counts as greater than any non-null one, and
	 * two nulls fall through to the next field. For example, (1, null) against (1, 7) ties on
	 * orgUnitId, then finds this.id null and returns 1.
	 */
	public int compare(IIndexableKey pOther) // return -ve, 0 or +ve
	{
		if (pOther == this)
			return 0;

		// Only another CacheOrgUnitKey is accepted; any other key type makes the cast throw
		// ClassCastException.
		CacheOrgUnitKey other = (CacheOrgUnitKey) pOther;

		if (orgUnitId == null) {
			if (other.orgUnitId != null)
				return 1;
		} else if (other.orgUnitId == null) {
			if (orgUnitId != null)
				return -1;
		} else {
			int mydiff = BasicLookupKey.compareTo(this.orgUnitId, other.orgUnitId);
			if (mydiff != 0)
				return mydiff;
		}

		if (id == null) {
			if (other.id != null)
				return 1;
		} else if (other.id == null) {
			if (id != null)
				return -1;
		} else {
			int mydiff = BasicLookupKey.compareTo(this.id, other.id);
			if (mydiff != 0)
				return mydiff;
		}

		return 0;
	}

	/**
	 * Equality means compare returns 0, so two keys whose fields are both null are equal.
	 */
	public boolean equals(Object pOther) {
		if (pOther instanceof CacheOrgUnitKey)
			return compare((CacheOrgUnitKey) pOther) == 0;
		return false;
	}

	/**
	 * XOR of the two field hashes, with null counting as 0, so swapping the two values gives the
	 * same hash.
	 */
	public int hashCode() {
		int code = 0;
		code ^= (orgUnitId == null ? 0 : orgUnitId.hashCode());
		code ^= (id == null ? 0 : id.hashCode());
		return code;
	}

	/**
	 * Returns [orgUnitId, id] in compare order with nulls kept as null, the same positions that
	 * the Object[] constructor reads.
	 */
	public Object[] flatten() {
		Vector allKeys = new Vector();
		allKeys.addElement(orgUnitId);
		allKeys.addElement(id);
		Object[] flattenedKeys = new Object[allKeys.size()];
		allKeys.copyInto(flattenedKeys);
		return flattenedKeys;
	}

	/**
	 * The version long is checked before any field is touched, so a stream holding another key
	 * type fails with InvalidObjectException and leaves the fields unchanged.
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		{
			long serialVersionUID = in.readLong();
			if (serialVersionUID != 1565306438L)
				throw new InvalidObjectException("wrong version of CacheOrgUnitKey");
		}
		orgUnitId = in.readBoolean() ? (BigDecimal) in.readObject() : null;
		id = in.readBoolean() ? (BigDecimal) in.readObject() : null;
	}

	/**
	 * The order of writes must match readExternal exactly: version, then a flag and optional value
	 * for orgUnitId, then the same for id.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeLong(1565306438L);
		if (orgUnitId == null)
			out.writeBoolean(false);
		else {
			out.writeBoolean(true);
			out.writeObject(orgUnitId);
		}
		if (id == null)
			out.writeBoolean(false);
		else {
			out.writeBoolean(true);
			out.writeObject(id);
		}
	}

	/**
	 * A StringBuffer appends null as "null", so a key with no id prints as
	 * CacheKey:orgUnitId=3:id=null.
	 */
	public String toString() {
		StringBuffer b = new StringBuffer("CacheKey");
		b.append(":orgUnitId=");
		b.append(orgUnitId);
		b.append(":id=");
		b.append(id);
		return b.toString();
	}
}
