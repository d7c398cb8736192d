/*
 * Holds one denomination row as current values plus before-change copies, and answers whether
 * named columns differ between the two. Identity for equals and hashCode rests on id alone, so
 * rows with the same id but a different name or value count as one in a hash set. XML and CSV
 * output, and loading from a value table, all go through a single FieldMappedConverter per class.
 * The five-argument constructor seeds each old_ field from the same argument as its current field,
 * so isChanged reports those columns unchanged until a caller assigns a new current value.
 */
package com.cytelin.v21.codegen.server;

import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import com.cytelin.v21.codegen.xml.FieldMappedConverter;

import uk.co.calvanex.system.base.server.BasicServerData;
import uk.co.calvanex.system.common.OpaqueData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.IMappedConverter;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Server-side change row of the corporate database for ".DDenomination", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DDenominationData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	/**
	 * Read only through converter(), since it stays null until that method first runs.
	 */
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal currency = null;
	public BigDecimal old_currency = null;
	public String name = null;
	public String old_name = null;
	public BigDecimal value = null;
	public BigDecimal old_value = null;
	/**
	 * Both copies of this primitive flag start false, so a new object reports coin as unchanged.
	 */
	public boolean coin = false;
	public boolean old_coin = false;
	public int _action;
	public Object _opaqueData;

	/**
	 * Only id, currency and name are seeded here; value and coin keep their declared defaults in
	 * both copies.
	 */
	public DDenominationData(BigDecimal p_id,BigDecimal p_currency,String p_name,int p__action,Object p__opaqueData)
	{
		this.old_id = p_id;
		this.id = p_id;
		this.old_currency = p_currency;
		this.currency = p_currency;
		this.old_name = p_name;
		this.name = p_name;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DDenominationData()
	{
	}

	public int action()
	{
		return(this._action);
	}

	public void updateAction(int p_action)
	{
		this._action = p_action;
	}

	public String serverClass()
	{
		return(".DDenomination");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DDenominationData))
		{
			return(false);
		}
		DDenominationData another = (DDenominationData)obj;
		// Only id decides equality and two null ids are equal; BigDecimal.equals also compares
		// scale, so ids 7.0 and 7.00 are not equal.
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		int hash = 0;
		if(id != null)
		{
			// XOR into 0 leaves id.hashCode() as it is, and a null id hashes to 0, in step with
			// the null rule in equals.
			hash ^= id.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DDenominationData.mappedConverter == null)
		{
			DDenominationData.mappedConverter = new FieldMappedConverter(DDenominationData.class);
		}
		return DDenominationData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// Defaults to compact output.
		this.toXmlEx(out,true);
	}

	public void toXmlEx(PrintWriter out,boolean compact)
	{
		converter().convertToXmlEx(this,out,compact);
	}

	public void toXml3(PrintWriter out,boolean compact)
	{
		converter().convertToXml3(this,out,compact);
	}

	public void toXmlOld(PrintWriter out)
	{
		converter().convertToXmlOld(this,out);
	}

	public void fromXmlEx(Hashtable values,int action)
	{
		converter().convertFromXmlEx(this,values,action);
	}

	public void toCSVHeader(PrintWriter out)
	{
		// No instance is passed, so the header cannot depend on this object's values.
		converter().toCSVHeader(out);
	}

	public void toCSV(PrintWriter out)
	{
		converter().toCSV(this,out);
	}

	public String toString()
	{
		String s = "DDenominationData:";
		// Only the constructor-seeded columns are printed; value and coin are left out.
		s += "id=" + id + ":" + "currency=" + currency + ":" + "name=" + name;
		if(_opaqueData != null)
		{
			// A non-null _opaqueData must be an OpaqueData, or this cast throws
			// ClassCastException.
			s += ":lcount=" + ((OpaqueData)_opaqueData).lcount;
		}
		return(s);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Stops at the first changed name, and an empty vector gives false. Names after that point
		// are never checked: ["name","bogus"] with name changed returns true, while ["bogus"]
		// alone throws.
		for(int i = 0; i < p_names.size(); i++)
		{
			if(isChanged((String)p_names.elementAt(i)))
			{
				return(true);
			}
		}
		return(false);
	}

	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("id"))
		{
			// Null-safe compare: both null means unchanged, exactly one null means changed.
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("currency"))
		{
			return(currency == null ? old_currency != null : !currency.equals(old_currency));
		}
		if(p_name.equals("name"))
		{
			return(name == null ? old_name != null : !name.equals(old_name));
		}
		if(p_name.equals("value"))
		{
			// BigDecimal.equals counts scale, so value 5.0 against old_value 5.00 is reported as a
			// change.
			return(value == null ? old_value != null : !value.equals(old_value));
		}
		if(p_name.equals("coin"))
		{
			return(coin != old_coin);
		}
		// Any name outside the five tracked columns, old_ names included, ends here with a
		// VException; a null name throws NullPointerException earlier, at the first equals call.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
