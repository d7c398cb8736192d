/*
 * Defines a two-part index key over cache records that orders them by an int status and then by a
 * BigDecimal id that may be null. Because status is a primitive, it can never be null. A null or
 * missing status in a flattened array is therefore replaced by an int bound, and status is
 * serialised as a raw int with no presence flag. compare sets the order that equals uses, and
 * readExternal must read the exact layout that writeExternal writes.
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

public class CacheStatusKey extends BasicLookupKey implements ILookupKey, Externalizable {
	private int status;
	private BigDecimal id;

	public CacheStatusKey(int status, BigDecimal id) {
		this.status = status;
		this.id = id;
	}

	public CacheStatusKey(int status, BigDecimal id, int keyType) {
		this.status = status;
		this.id = id;
	}

	public CacheStatusKey(int status, boolean doNotRespectKey) {
		this.status = status;
		this.id = new BigDecimal(0);
	}

	public CacheStatusKey(com.cytelin.v21.codegen.server.CacheData data) {
		status = data.status;
		id = data.id;
	}

	public CacheStatusKey(Object[] flattenedKey, boolean useNullMinMax) {
		int keyIndex = 0;
		if (keyIndex < flattenedKey.length) {
			// A null in position 0 becomes Integer.MAX_VALUE whatever useNullMinMax says, while a
			// missing position depends on it. For example, {null} with false gives status
			// MAX_VALUE and id 0, and an empty array with false gives status MIN_VALUE and id 0.
			status = flattenedKey[keyIndex] == null ? Integer.MAX_VALUE : ((Integer) flattenedKey[keyIndex]).intValue();
		} else {
			status = (useNullMinMax ? Integer.MAX_VALUE : Integer.MIN_VALUE);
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
	 * Expects at least two String elements, parsed as status and then id; a shorter Vector makes
	 * elementAt throw ArrayIndexOutOfBoundsException.
	 */
	public CacheStatusKey(Vector flattenedKey) {
		int keyIndex = 0;
		status = ParseStringKey.parseInteger((String) flattenedKey.elementAt(keyIndex++));
		id = ParseStringKey.parseBigDecimal((String) flattenedKey.elementAt(keyIndex++));
	}

	public CacheStatusKey() {
	}

	public int compare(IIndexableKey pOther) // return -ve, 0 or +ve
	{
		if (pOther == this)
			return 0;

		CacheStatusKey other = (CacheStatusKey) pOther;

		// Status is compared directly rather than by subtraction, so MIN_VALUE against 1 still
		// gives -1 instead of an overflowed sign.
		if (status != other.status)
			return status < other.status ? -1 : 1;

		// A null id sorts after any non-null id within the same status, and two nulls compare
		// equal.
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

	public boolean equals(Object pOther) {
		if (pOther instanceof CacheStatusKey)
			return compare((CacheStatusKey) pOther) == 0;
		return false;
	}

	public int hashCode() {
		int code = 0;
		// The hash of an Integer is its int value, so the result is status XOR the hash of id.
		code ^= (new Integer(status)).hashCode();
		code ^= (id == null ? 0 : id.hashCode());
		return code;
	}

	public Object[] flatten() {
		Vector allKeys = new Vector();
		// Status is boxed as an Integer, matching the (Integer) cast in the Object[] constructor.
		allKeys.addElement(new Integer(status));
		allKeys.addElement(id);
		Object[] flattenedKeys = new Object[allKeys.size()];
		allKeys.copyInto(flattenedKeys);
		return flattenedKeys;
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		{
			long serialVersionUID = in.readLong();
			if (serialVersionUID != -985457098L)
				throw new InvalidObjectException("wrong version of CacheStatusKey");
		}
		// Status is read as a raw int with no presence flag, matching writeExternal, since it
		// cannot be null.
		status = in.readInt();
		id = in.readBoolean() ? (BigDecimal) in.readObject() : null;
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeLong(-985457098L);
		out.writeInt(status);
		if (id == null)
			out.writeBoolean(false);
		else {
			out.writeBoolean(true);
			out.writeObject(id);
		}
	}

	public String toString() {
		// A null id prints as "null", for example CacheKey:status=2:id=null.
		StringBuffer b = new StringBuffer("CacheKey");
		b.append(":status=");
		b.append(status);
		b.append(":id=");
		b.append(id);
		return b.toString();
	}
}
