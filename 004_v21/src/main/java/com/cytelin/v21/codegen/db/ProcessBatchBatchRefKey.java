/*
 * Holds a two-part process batch key, batchRef then id, built from explicit values, a
 * ProcessBatchData record, a positional Object array or a Vector of strings. Keys order by
 * batchRef and then by id, and equals is defined through that ordering. flatten, the array
 * constructor, readExternal and writeExternal all keep the same field order.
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

public class ProcessBatchBatchRefKey extends BasicLookupKey implements ILookupKey, Externalizable
{
	private String batchRef;
	private BigDecimal id;

	public ProcessBatchBatchRefKey(String $batchRef, BigDecimal $id)
	{
		batchRef = $batchRef;
		id = $id;
	}

	public ProcessBatchBatchRefKey(String $batchRef, BigDecimal $id, int dummy)
	{
		batchRef = $batchRef;
		id = $id;
	}

	/**
	 * Keys on the batch reference alone. id is set to zero rather than null, so it sorts among
	 * non-null ids.
	 */
	public ProcessBatchBatchRefKey(String $batchRef, boolean dummy)
	{
		batchRef = $batchRef;
		id = new BigDecimal(0.0);
	}

	public ProcessBatchBatchRefKey(com.cytelin.v21.codegen.server.ProcessBatchData $data)
	{
		batchRef = $data.batchRef;
		id = $data.id;
	}

	/**
	 * Reads batchRef from index 0 and id from index 1. Missing entries become null when padding is
	 * true, otherwise an empty string and zero. For example, {"B1"} with padding false gives id 0.
	 * A wrong element type throws ClassCastException.
	 */
	public ProcessBatchBatchRefKey(Object[] k, boolean padding)
	{
		int i = 0;

		if ( i < k.length){
		batchRef = (String)k[i] ;
		} else {
		batchRef = padding ? null : "";
		}
		++i;

		if ( i < k.length){
		id = (BigDecimal)k[i] ;
		} else {
		id = padding ? null : new BigDecimal(0.0);
		}
		++i;
	}

	/**
	 * Needs at least two elements, since Vector.elementAt throws ArrayIndexOutOfBoundsException
	 * past the end.
	 */
	public ProcessBatchBatchRefKey(Vector keyStrings)
	{
		int i = 0;
		batchRef = ParseStringKey.parseString((String)keyStrings.elementAt(i++));
		id = ParseStringKey.parseBigDecimal((String)keyStrings.elementAt(i++));

	}

	/**
	 * Externalizable requires this public no-arg constructor, which makes an empty instance for
	 * readExternal to fill.
	 */
	public ProcessBatchBatchRefKey()
	{
	}

	/**
	 * Example: (A, null) against (A, 5) ties on batchRef, then the null id sorts after 5, giving
	 * 1. A non-key argument throws ClassCastException.
	 */
	public int compare(IIndexableKey k2)
	{
		if ( k2 == this )
		return 0;
		ProcessBatchBatchRefKey other = (ProcessBatchBatchRefKey)k2;

		if ( batchRef == null )
		{
			if ( other.batchRef != null ) // null sorts after non-null
			return 1;
		} else 
		if ( other.batchRef == null )
		{
			if (batchRef != null)
				return -1;
		} else {
				int _i = BasicLookupKey.compareTo(batchRef, other.batchRef);
				if ( _i != 0)
				return _i;
		}


		if ( id == null )
		{
			if ( other.id != null ) // null sorts after non-null
			return 1;
		} else 
		if ( other.id == null )
		{
			if (id != null)
				return -1;
		} else {
				int _i = BasicLookupKey.compareTo(id, other.id);
				if ( _i != 0)
				return _i;
		}

		return 0;
	}

	public boolean equals(Object o)
	{
		return (o instanceof ProcessBatchBatchRefKey) ? compare((ProcessBatchBatchRefKey)o) == 0 : false;
	}

	public int hashCode()
	{
		return  ( (batchRef == null ? 0 : batchRef.hashCode() )
					^ (id == null ? 0 : id.hashCode() )
		);
	}

	/**
	 * Returns [batchRef, id], the order the Object array constructor reads, so passing flatten()
	 * back to that constructor rebuilds an equal key.
	 */
	public Object[] flatten()
	{
		Vector flat = new Vector();
					flat.addElement(batchRef);
					flat.addElement(id);
		Object[] _flat = new Object[flat.size()];
		flat.copyInto(_flat);
		return _flat;
	}

	public void readExternal(ObjectInput _in) throws java.io.IOException, ClassNotFoundException
	{
		// The leading long must match the one writeExternal writes. Fields then follow in write
		// order, each behind a presence flag so that null round-trips.
		if ( _in.readLong() != -570276006L )
		throw new InvalidObjectException("wrong version of ProcessBatchBatchRefKey");
		batchRef = _in.readBoolean() ? _in.readUTF() : null;
		id = _in.readBoolean() ? (BigDecimal)_in.readObject() : null;
	}

	public void writeExternal(ObjectOutput _out) throws java.io.IOException
	{
		_out.writeLong(-570276006L);
		if ( batchRef == null)
		_out.writeBoolean(false);
		else
		{
		_out.writeBoolean(true);
		_out.writeUTF(batchRef);
		}
		if ( id == null)
		_out.writeBoolean(false);
		else
		{
		_out.writeBoolean(true);
		_out.writeObject(id);
		}
	}

	public String toString()
	{
		return "ProcessBatchKey:batchRef=" + batchRef
				+ ":id=" + id;
	}
}
