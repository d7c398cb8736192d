/*
 * Keeps a ".DOrgUnit" row's current and old_ values side by side. XML and CSV output, and loading
 * from an XML value Hashtable, are all handed to one class-wide FieldMappedConverter. The keyed
 * constructor writes id, defaultCurrency and type into both halves of each pair, so isChanged sees
 * them as unchanged until one side is altered. Rows compare and hash on id alone. isChanged
 * recognises only id, defaultCurrency, priceBand and type.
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
 * Server-side change row of the corporate database for ".DOrgUnit", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DOrgUnitData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal defaultCurrency = null;
	public BigDecimal old_defaultCurrency = null;
	public BigDecimal type = null;
	public BigDecimal old_type = null;
	public BigDecimal priceBand = null;
	public BigDecimal old_priceBand = null;
	public BigDecimal outlet = null;
	public BigDecimal old_outlet = null;
	public String software = null;
	public String old_software = null;
	public String code = null;
	public String old_code = null;
	public String name = null;
	public String old_name = null;
	public String description = null;
	public String old_description = null;
	public BigDecimal warehouse = null;
	public BigDecimal old_warehouse = null;
	/**
	 * Integer.MIN_VALUE is the starting value here and in old_nextOrder, so the pair matches until
	 * one side is assigned.
	 */
	public int nextOrder = Integer.MIN_VALUE;
	public int old_nextOrder = Integer.MIN_VALUE;
	public BigDecimal company = null;
	public BigDecimal old_company = null;
	public String vatRegNo = null;
	public String old_vatRegNo = null;
	public LocalTimestamp created = null;
	public LocalTimestamp old_created = null;
	public LocalTimestamp modified = null;
	public LocalTimestamp old_modified = null;
	public String auditType = null;
	public String old_auditType = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * Copies each argument into both the field and its old_ twin. Every other field keeps its
	 * declared default, for example null for code and Integer.MIN_VALUE for nextOrder.
	 */
	public DOrgUnitData(BigDecimal p_id,BigDecimal p_defaultCurrency,BigDecimal p_type,int p__action,Object p__opaqueData)
	{
		this.old_id = p_id;
		this.id = p_id;
		this.old_defaultCurrency = p_defaultCurrency;
		this.defaultCurrency = p_defaultCurrency;
		this.old_type = p_type;
		this.type = p_type;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	/**
	 * Leaves every field at its declared default. With id null, this row equals any other
	 * DOrgUnitData whose id is null.
	 */
	public DOrgUnitData()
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
		return(".DOrgUnit");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DOrgUnitData))
		{
			return(false);
		}
		DOrgUnitData another = (DOrgUnitData)obj;
		// Only id decides equality, so two rows with the same id but different names or codes are
		// equal. BigDecimal scale counts: ids 12 and 12.00 differ.
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		int hash = 0;
		// The hash is 0 when id is null and id.hashCode() otherwise, matching the id-only equals.
		if(id != null)
		{
			hash ^= id.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DOrgUnitData.mappedConverter == null)
		{
			DOrgUnitData.mappedConverter = new FieldMappedConverter(DOrgUnitData.class);
		}
		return DOrgUnitData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// Always passes compact as true to the two-argument form.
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
		String s = "DOrgUnitData:";
		// Only the three constructor fields appear here; the other columns are left out of the
		// string.
		s += "id=" + id + ":" + "defaultCurrency=" + defaultCurrency + ":" + "type=" + type;
		if(_opaqueData != null)
		{
			// This cast throws ClassCastException if _opaqueData holds anything but an OpaqueData.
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
		// Stops at the first name that reports a change, so a bad name further on is never seen.
		// An empty Vector gives false.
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
		// Only the four names tested below are recognised; any other string falls through to the
		// VException at the end.
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("defaultCurrency"))
		{
			// For example, defaultCurrency null with old_defaultCurrency 3 gives true, and both
			// null gives false.
			return(defaultCurrency == null ? old_defaultCurrency != null : !defaultCurrency.equals(old_defaultCurrency));
		}
		if(p_name.equals("priceBand"))
		{
			return(priceBand == null ? old_priceBand != null : !priceBand.equals(old_priceBand));
		}
		if(p_name.equals("type"))
		{
			return(type == null ? old_type != null : !type.equals(old_type));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
