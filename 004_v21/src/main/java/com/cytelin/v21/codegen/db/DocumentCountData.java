/*
 * Holds a client-side document count for one batch, keyed by batchId. Each field keeps both its
 * current value and the value last loaded, so toServerData can send the old and new values
 * together with an action code. equals compares both fields, while equalsKey and hashCode use
 * batchId alone. Setters notify property listeners. An opaque data object carries an lcount
 * counter that allowInsert and successful reset and advance.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IDocumentCount;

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

public class DocumentCountData extends BasicData implements IDocumentCount , ILookupDataEx
{

	private BigDecimal batchId = null;
	/**
	 * The old_ fields hold the values last loaded from the server and are sent alongside the
	 * current ones.
	 */
	private BigDecimal old_batchId = null;

	/**
	 * Stays Integer.MIN_VALUE until it is set or loaded.
	 */
	private int docCount = Integer.MIN_VALUE;
	private int old_docCount = Integer.MIN_VALUE;

	/**
	 * The default constructor creates a fresh OpaqueData, the server constructor takes the
	 * server's object, and the key-string constructor leaves it null.
	 */
	private Object _opaqueData;

	private static BigDecimal ZERO = new BigDecimal(0.0);
	private static BigDecimal ONE = new BigDecimal(1.0);

	public DocumentCountData()
	{
		_opaqueData = (Object)new OpaqueData();
	}

	/**
	 * Current and old values start out equal, so a freshly loaded record carries no pending
	 * change.
	 */
	public DocumentCountData(com.cytelin.v21.codegen.server.DocumentCountData serverData) throws VException
	{
		batchId = old_batchId = serverData.batchId;
		docCount = old_docCount = serverData.docCount;
		_opaqueData = serverData._opaqueData;
	}

	/**
	 * Only the key field is filled in; docCount stays MIN_VALUE and _opaqueData stays null, so the
	 * lcount methods do nothing.
	 */
	public DocumentCountData(Vector keyStrings)
	{
		int i = 0;
		setBatchId(ParseStringKey.parseBigDecimal((String) keyStrings.elementAt(i++)));
	}


	public Object clone()
	{
		Object obj;
		try
		{
			obj = (Object)super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			// Turns the checked exception into an InternalError so callers need no try block.
			throw new InternalError(ex.toString());
		}
		return obj;
	}

	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		if (!(obj instanceof DocumentCountData))
		{
			return false;
		}
		DocumentCountData another = (DocumentCountData)obj;
		if (batchId == null)
		{
			if (another.batchId != null)
			{
				return false;
			}
		}
		else
		{
			if (!batchId.equals(another.batchId))
			{
				return false;
			}
		}
		if (docCount != another.docCount)
		{
			return false;
		}
		return true;
	}

	/**
	 * Compares batchId only, the same field hashCode uses, so records that are equal by key hash
	 * the same.
	 */
	public boolean equalsKey(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		if (!(obj instanceof DocumentCountData))
		{
			return false;
		}
		DocumentCountData another = (DocumentCountData)obj;
		if (batchId == null)
		{
			if (another.batchId != null)
			{
				return false;
			}
		}
		else
		{
			if (!batchId.equals(another.batchId))
			{
				return false;
			}
		}
		return true;
	}

	public int hashCode()
	{
		int hash = 0;
		if (getBatchId() != null) hash ^= getBatchId().hashCode();
		return hash;
	}


	public Object getValue(String name)
	{
		// A dotted name resolves its first part and delegates the rest when that value is IData;
		// for example, "batchId.scale" resolves to a BigDecimal, which is not IData, so
		// super.getValue receives the full name.
		int i = name.indexOf('.');
		if (i >= 0)
		{
			Object obj = getValue(name.substring(0 , i));
			if (obj instanceof IData)
			{
				return ((IData)obj).getValue(name.substring(i+1));
			}
		}
		else 
		{
			if (name.equals("batchId")) return getBatchId();
			if (name.equals("docCount")) return new Integer(getDocCount());
		}
		return super.getValue(name);
	}


	public Hashtable getValues()
	{
		Hashtable hash = new Hashtable();
		Object obj;

		obj = getBatchId();
		// A null batchId is left out of the table, while docCount is always present.
		if (obj != null) hash.put("batchId" , obj);

		obj = new Integer(getDocCount());
		if (obj != null) hash.put("docCount" , obj);

		return hash;
	}


	public Hashtable getOldValues()
	{
		Hashtable hash = new Hashtable();
		Object obj;

		obj = old_batchId;
		if (obj != null) hash.put("batchId" , obj);

		obj = new Integer(old_docCount);
		if (obj != null) hash.put("docCount" , obj);
		return hash;
	}


	public void setValues(Hashtable hash)
	{
		setBatchId((BigDecimal)hash.get("batchId"));
		// The table must hold a docCount entry, since unboxing a missing one fails; a missing
		// batchId simply sets null.
		setDocCount((Integer)hash.get("docCount"));
	}

	public void setOldValues(Hashtable hash)
	{
		Object obj;

		old_batchId = (BigDecimal)hash.get("batchId");
		// A missing docCount leaves the old value unchanged, whereas a missing batchId clears
		// old_batchId.
		if ((obj = hash.get("docCount")) != null) old_docCount = ((Integer)obj).intValue();
	}


	public BigDecimal getBatchId()
	{
		return batchId;
	}

	public void setBatchId(BigDecimal value)
	{
		BigDecimal oldValue = batchId;
		batchId = value;
		// Fires whenever listeners exist, even if the value is unchanged; setDocCount fires only
		// on a real change.
		if (hasListeners())
		{
			firePropertyChange("batchId" , oldValue , value);
		}
	}

	public IPropertyInfo infoBatchId()
	{
		// The BigDecimal Class is looked up once and then cached in the static bigDecimalClass
		// field.
		return new PropertyInfo("batchId" , bigDecimalClass == null ? (bigDecimalClass = classForName("java.math.BigDecimal")) : bigDecimalClass , false);
	}

	public int getDocCount()
	{
		return docCount;
	}

	public void setDocCount(int value)
	{
		int oldValue = docCount;
		this.docCount = value;
		if (oldValue != value)
		{
			if (hasListeners())
			{
				firePropertyChange("docCount" , new Integer(oldValue) , new Integer(value));
			}
		}
	}

	public IPropertyInfo infoDocCount()
	{
		return new PropertyInfo("docCount" , int.class , false);
	}



	public IFlattened toServerData(int action)
	{
		return new com.cytelin.v21.codegen.server.DocumentCountData(batchId , old_batchId , docCount , old_docCount , action , _opaqueData);
	}


	protected ILookupKey mainKey()
	{
		// Builds the lookup key from the current batchId, not from old_batchId.
		return new DocumentCountKey(batchId , 0);
	}

	private void writeObject(ObjectOutputStream out) throws IOException
	{
		out.defaultWriteObject();
	}

	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex)
		{
			// A missing class is rethrown as an unchecked NoClassDefFoundError.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	static Class bigDecimalClass;


	public String toString()
	{
		String s =
				"DocumentCountData"
			+ ":batchId=" + batchId
			+ ":docCount=" + docCount;
		if (_opaqueData != null)
		{
			s += ":lcount=" + ((OpaqueData)_opaqueData).lcount;
		}
		return s;
	}

	public void allowInsert()
	{
		// Clearing lcount makes the next successful call restart the counter at zero.
		if (_opaqueData != null)
		{
			((OpaqueData)_opaqueData).lcount = null;
		}
	}

	public void successful()
	{
		if (_opaqueData != null)
		{
			OpaqueData opaque = (OpaqueData)_opaqueData;
			if (opaque.lcount == null)
			{
				opaque.lcount = ZERO;
			}
			else
			{
				// For example, after allowInsert, the first successful call sets lcount to 0 and
				// the next one sets it to 1.
				opaque.lcount = opaque.lcount.add(ONE);
			}
		}
	}

	private static final long serialVersionUID = 2L;

}
