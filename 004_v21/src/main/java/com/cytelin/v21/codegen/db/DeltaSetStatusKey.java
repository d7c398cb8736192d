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

/**
 * Key for the status index: records sort by status, then by id. Nulls sort after non-null values.
 */
public class DeltaSetStatusKey extends BasicLookupKey implements ILookupKey, Externalizable
{
	private int status;
	private BigDecimal id;


	public DeltaSetStatusKey(int status , BigDecimal id)
	{
		this.status = status;
		this.id = id;
	}

	/**
	 * The dummy parameter only distinguishes this constructor.
	 */
	public DeltaSetStatusKey(int status , BigDecimal id, int dummy)
	{
		this.status = status;
		this.id = id;
	}
	
	/**
	 * Partial key on status only; the dummy parameter only distinguishes this constructor.
	 */
	public DeltaSetStatusKey(int status , boolean dummy)
	{
		this.status = status;
		// Partial key with id zero. Enumerations by status start here and stop at the first record
		// with another status.
		this.id = new BigDecimal(0.0);
	}

	/**
	 * Construct a key from a DeltaSetData record.
	 */
	public DeltaSetStatusKey(com.cytelin.v21.codegen.server.DeltaSetData data)
	{
		status = data.status;
		id = data.id;
	}

	/**
	 * Construct a key from the database.
	 * The order of the fields must match the order of the columns in the database table.
	 */
	public DeltaSetStatusKey(Object[] key , boolean reverse)
	{
		int i = 0;
		if (i < key.length)
		{
			// A null status from the database becomes Integer.MAX_VALUE, so it sorts after every
			// real status.
			status = key[i] == null ? Integer.MAX_VALUE : ((Integer)key[i]).intValue();
		}
		else
		{
			// A missing column gives the upper bound when reverse is set and the lower bound
			// otherwise.
			status = reverse ? Integer.MAX_VALUE : Integer.MIN_VALUE;
		}
		i++;
		if (i < key.length)
		{
			id = (BigDecimal)key[i];
		}
		else
		{
			// When reverse is set, the id stays null, which compare places after every non-null
			// id.
			id = reverse ? null : new BigDecimal(0.0);
		}
		i++;
	}

	/**
	 * Construct a key from parsed key strings, in the order of the key fields.
	 */
	public DeltaSetStatusKey(Vector keyStrings)
	{
		int i = 0;
		status = ParseStringKey.parseInteger((String) keyStrings.elementAt(i++));
		id = ParseStringKey.parseBigDecimal((String) keyStrings.elementAt(i++));
	}

	public DeltaSetStatusKey()
	{
	}

	public int compare(IIndexableKey another)
	{
		if (another == this)
		{
			return 0;
		}
		DeltaSetStatusKey other = (DeltaSetStatusKey)another;
		if (status != other.status)
		{
			return status < other.status ? -1 : 1;
		}
		// A null id sorts after any non-null id, and two null ids compare equal.
		if (id == null)
		{
			if (other.id != null)
			{
				return 1;
			}
		}
		else
		{
			if (other.id == null)
			{
				return id != null ? -1 : 0;
			}
			else
			{
				int cmp = BasicLookupKey.compareTo(id , other.id);
				if (cmp != 0)
				{
					return cmp;
				}
			}
		}
		return 0;
	}

	public boolean equals(Object another)
	{
		return another instanceof DeltaSetStatusKey ? compare((DeltaSetStatusKey)another) == 0 : false;
	}

	public int hashCode()
	{
		return (new Integer(status)).hashCode() ^ (id == null ? 0 : id.hashCode());
	}

	/**
	 * Convert into an array of <code>Object</code>' or wrapper types.
	 */
	public Object[] flatten()
	{
		Vector vector = new Vector();
		vector.addElement(new Integer(status));
		vector.addElement(id);
		Object[] keys = new Object[vector.size()];
		vector.copyInto(keys);
		return keys;
	}

	/**
	 * Read this object in the external format.
	 */
	public void readExternal(ObjectInput in)
		throws IOException , ClassNotFoundException
	{
		// This tag must match the one writeExternal writes. Change both together, or stored keys
		// stop reading.
		if (in.readLong() != 1249975277L)
		{
			throw new InvalidObjectException("wrong version of DeltaSetStatusKey");
		}
		status = in.readInt();
		// A presence flag comes before the id so that a null id round-trips.
		id = in.readBoolean() ? (BigDecimal)in.readObject() : null;
	}

	/**
	 * Write this object in the external format.
	 */
	public void writeExternal(ObjectOutput out)
		throws IOException
	{
		out.writeLong(1249975277L);
		out.writeInt(status);
		if (id == null)
		{
			out.writeBoolean(false);
		}
		else
		{
			out.writeBoolean(true);
			out.writeObject(id);
		}
	}

	public String toString()
	{
		return "DeltaSetKey:status=" + status + ":id=" + id;
	}

}
