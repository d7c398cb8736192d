/*
 * Key on a delivery-cache record's id alone. It can be built from a value, a server record, a
 * partial object array or parsed strings. Ordering, hashing, flattening and externalizing all use
 * that single id.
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

public class DeliveryCacheKey
	extends BasicLookupKey
	implements ILookupKey, Externalizable
{
	private BigDecimal id;

	public DeliveryCacheKey(
		BigDecimal id
	)
	{
		this.id=id;

	}

	/**
	 * The int and boolean arguments of these constructors only select an overload and are not
	 * stored.
	 */
	public DeliveryCacheKey(
		BigDecimal id, int dummy
	)
	{
		this.id=id;

	}

	public DeliveryCacheKey(
		BigDecimal id, boolean dummy
	)
	{
		this.id=id;

	}

	/**
	 *  key from server data.
	 */
    public DeliveryCacheKey(com.cytelin.v21.codegen.server.DeliveryCacheData data)
    {
		this.id = data.id;
	}

	/**
	 * partial-key from array of objects
	 */
    public DeliveryCacheKey(Object key[], boolean reverse)
    {
		// A missing id in a partial key becomes null when reverse is set and 0 otherwise; for
		// example, an empty array with reverse false gives id 0.
		int i = 0;
		if (i < key.length) {
			id = (BigDecimal)key[i];
		} else {
			id = reverse ? null : new BigDecimal(0);
		}i++;
	}

	public DeliveryCacheKey(Vector keyStrings)
	{
		int i = 0;
		this.id = ParseStringKey.parseBigDecimal((String)keyStrings.elementAt(i++));

	}

	public DeliveryCacheKey()
	{

	}

	public int compare(IIndexableKey _key)
	{
		if (_key == this)
			return 0;
		int _i;
		DeliveryCacheKey _other = (DeliveryCacheKey)_key;
		// A null id sorts after any non-null id and two nulls compare equal; non-null ids go
		// through the inherited compareTo.
		if (id == null) {
			if (_other.id != null)
				return 1;
		} else if (_other.id == null) {
			if (id != null)
				return -1;
		} else {
			_i = compareTo(id, _other.id);
			if (_i != 0)
				return _i;
		}
		return 0;
	}

	public boolean equals(Object _key)
	{
		return _key instanceof DeliveryCacheKey && compare((DeliveryCacheKey)_key) == 0;
	}

	public int hashCode()
	{
		return id == null ? 0 : id.hashCode();
	}

    public Object[] flatten()
    {
		Vector vector = new Vector();
		vector.addElement(id);
		Object objs[] = new Object[vector.size()];
		vector.copyInto(objs);
		return objs;
	}

	public void readExternal(ObjectInput in)
		throws IOException, ClassNotFoundException
	{
		// The stream must begin with the same version constant that writeExternal writes, followed
		// by a flag telling whether an id object follows.
		long version = in.readLong();
		if (version != -38919012)
			throw new InvalidObjectException("wrong version of DeliveryCacheKey");
		id = in.readBoolean() ? (BigDecimal)in.readObject() : null;
	}

	public void writeExternal(ObjectOutput out)
		throws IOException
	{
		out.writeLong(-38919012); // version
		if (id == null) {
			out.writeBoolean(false);
		} else {
			out.writeBoolean(true);
			out.writeObject(id);
		}
	}

	public String toString() {
		return "DeliveryCacheKey:id=" + id;
	}
}
