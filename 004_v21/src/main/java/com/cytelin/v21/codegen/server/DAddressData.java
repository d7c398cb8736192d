/*
 * Holds one address change row, with each column's current value beside its old_ twin. The
 * four-argument constructor copies id, owner and type into both the current and old_ fields, so
 * they start unchanged; the other columns keep their defaults until they are assigned or filled by
 * fromXmlEx. equals and hashCode use id only, and XML and CSV output go through one converter
 * built on first use. isChanged answers for id, owner and type and for no other name.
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
 * Server-side change row of the corporate database for ".DAddress", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DAddressData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal owner = null;
	public BigDecimal old_owner = null;
	public BigDecimal type = null;
	public BigDecimal old_type = null;
	public BigDecimal subType = null;
	public BigDecimal old_subType = null;
	public String line1 = null;
	public String old_line1 = null;
	public String line2 = null;
	public String old_line2 = null;
	public String postalCode = null;
	public String old_postalCode = null;
	public String telephone = null;
	public String old_telephone = null;
	public String line3 = null;
	public String old_line3 = null;
	public String line4 = null;
	public String old_line4 = null;
	public String line5 = null;
	public String old_line5 = null;
	public boolean preferred = false;
	public boolean old_preferred = false;
	public String email = null;
	public String old_email = null;
	public String mobile = null;
	public String old_mobile = null;
	public String pager = null;
	public String old_pager = null;
	public String telex = null;
	public String old_telex = null;
	public String fax = null;
	public String old_fax = null;
	public String url = null;
	public String old_url = null;
	public boolean exDirectory = false;
	public boolean old_exDirectory = false;
	/**
	 * An int cannot be null, so Integer.MIN_VALUE is the starting value in both copies until
	 * something assigns it.
	 */
	public int monthsAtAddress = Integer.MIN_VALUE;
	public int old_monthsAtAddress = Integer.MIN_VALUE;
	public int _action;
	public Object _opaqueData;

	public DAddressData(BigDecimal p_id,BigDecimal p_owner,BigDecimal p_type,int p__action,Object p__opaqueData)
	{
		// Writing each constructor value into both the current and the old_ field makes isChanged
		// report false for id, owner and type until one of them is reassigned.
		this.old_id = p_id;
		this.id = p_id;
		this.old_owner = p_owner;
		this.owner = p_owner;
		this.old_type = p_type;
		this.type = p_type;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DAddressData()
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
		return(".DAddress");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DAddressData))
		{
			return(false);
		}
		DAddressData another = (DAddressData)obj;
		// Null-safe test: two null ids count as equal, and a null on one side only makes the rows
		// differ.
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		// XOR into zero leaves id's hash as it is, and a null id gives 0, so rows that equals
		// treats as the same always share a hash.
		int hash = 0;
		if(id != null)
		{
			hash ^= id.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DAddressData.mappedConverter == null)
		{
			DAddressData.mappedConverter = new FieldMappedConverter(DAddressData.class);
		}
		return DAddressData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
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
		converter().toCSVHeader(out);
	}

	public void toCSV(PrintWriter out)
	{
		converter().toCSV(this,out);
	}

	public String toString()
	{
		String s = "DAddressData:";
		s += "id=" + id + ":" + "owner=" + owner + ":" + "type=" + type;
		if(_opaqueData != null)
		{
			// A non-null _opaqueData must be an OpaqueData; any other type makes this cast throw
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
		// Returns at the first changed name, so later names are never checked, not even whether
		// they exist; an empty Vector gives false and a null one throws NullPointerException.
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
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("owner"))
		{
			return(owner == null ? old_owner != null : !owner.equals(old_owner));
		}
		if(p_name.equals("type"))
		{
			return(type == null ? old_type != null : !type.equals(old_type));
		}
		// Only id, owner and type are handled above, so asking about any other column, such as
		// line1 or email, throws VException.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
