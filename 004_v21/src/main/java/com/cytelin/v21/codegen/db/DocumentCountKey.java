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
 * Key on batchId alone. A null batchId sorts after every non-null one.
 */
public class DocumentCountKey extends BasicLookupKey implements ILookupKey , Externalizable
{
	private BigDecimal batchId;


	public DocumentCountKey(BigDecimal batchId )
	{
	this.batchId = batchId;
	}

	/**
	 * The dummy parameter only distinguishes this constructor.
	 */
	public DocumentCountKey(BigDecimal batchId , int dummy)
	{
	this.batchId = batchId;
	}

	/**
	 * The dummy parameter only distinguishes this constructor.
	 */
	public DocumentCountKey(BigDecimal batchId , boolean dummy)
	{
	this.batchId = batchId;
	}

	/**
	 * Construct a key from a DocumentCountData record.
	 */
	public DocumentCountKey(com.cytelin.v21.codegen.server.DocumentCountData data)
	{
	batchId = data.batchId;
	}

	/**
	 * Construct a key from the database.
	 * The order of the fields must match the order of the columns in the database table.
	 */
	public DocumentCountKey(Object[] key , boolean reverse)
	{
		int i = 0;
		if (i < key.length)
		{
			batchId = (BigDecimal)key[i];
		}
		else 
		{
			// A missing column gives null, the upper bound, when reverse is set, and zero
			// otherwise.
			batchId = reverse ? null : new BigDecimal(0.0);
		}
		i++;
	}

	/**
	 * Construct a key from parsed key strings, in the order of the key fields.
	 */
	public DocumentCountKey(Vector keyStrings)
	{
		int i = 0;
	batchId = ParseStringKey.parseBigDecimal((String) keyStrings.elementAt(i++));
	}

	public DocumentCountKey()
	{
	}

	public int compare(IIndexableKey another)
	{
		if (another == this)
		{
			return 0;
		}
	DocumentCountKey other = (DocumentCountKey)another;
		// Two null batchIds compare equal. A null sorts after a non-null.
		if (batchId == null)
		{
			if (other.batchId != null)
			{
				return 1;
			}
		}
		else { if (other.batchId == null)
			{
				return batchId != null ? -1 : 0;
			}
			else
			{
				int cmp = BasicLookupKey.compareTo(batchId , other.batchId);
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
	return another instanceof DocumentCountKey ? compare((DocumentCountKey)another) == 0 : false;
	}

	public int hashCode()
	{
		// Hashes batchId only, matching equals, which depends only on batchId.
		return ((batchId == null ? 0 : batchId.hashCode()));
	}

	/**
	 * Convert into an array of <code>Object</code>' or wrapper types.
	 */
	public Object[] flatten()
	{
		Vector vector = new Vector();
	vector.addElement(batchId);
	Object[] keys = new Object[vector.size()];
	vector.copyInto(keys);
	return keys;
	}

	/**
	 * Read this object in the external format.
	 */
	public void readExternal(ObjectInput in) throws IOException , ClassNotFoundException
	{
	// This tag must match the one writeExternal writes. Change both together.
	if (in.readLong() != 1303728332L)
	{
		throw new InvalidObjectException("wrong version of DocumentCountKey");
	}
		// The presence flag lets a null batchId round-trip.
		batchId = in.readBoolean() ? (BigDecimal)in.readObject() : null;
	}

	/**
	 * Write this object in the external format.
	 */
	public void writeExternal(ObjectOutput out) throws IOException
	{
	out.writeLong(1303728332L);
		if (batchId == null)
		{
			out.writeBoolean(false);
		}
		else 
		{
			out.writeBoolean(true);
			out.writeObject(batchId);
		}
	}

	public String toString()
	{
		return "DocumentCountKey"
			+ ":batchId=" + batchId;
	}

}
