/*
 * Holds one ".DProdGroupStructure" change row with no declared constructor, so callers fill the
 * public fields after construction. Equality and hashing use id alone, and toString prints only
 * id. isChanged compares each named field with its old_ twin: primitives by value, objects
 * null-safely by equals. XML and CSV conversion go through a FieldMappedConverter that converter()
 * creates for this class on first use.
 */
package com.cytelin.v21.codegen.server;

import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import com.cytelin.v21.codegen.xml.FieldMappedConverter;

import uk.co.calvanex.system.base.server.BasicServerData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.IMappedConverter;
import uk.co.calvanex.util.LocalDate;

/**
 * Server-side change row of the corporate database for ".DProdGroupStructure" (PRODGP_STRUCTURE). Each field has an old_ twin
 * holding the value before the change.
 */
public class DProdGroupStructureData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	/**
	 * Both twins start at Integer.MIN_VALUE, so isChanged("constant") is false until one of them
	 * is assigned; maxLevels starts the same way.
	 */
	public int constant = Integer.MIN_VALUE;
	public int old_constant = Integer.MIN_VALUE;
	/**
	 * Both live twins start false, so a fresh row reports no change for live.
	 */
	public boolean live;
	public boolean old_live;
	public String name = null;
	public String old_name = null;
	public String description = null;
	public String old_description = null;
	public LocalDate fromDate = null;
	public LocalDate old_fromDate = null;
	public LocalDate toDate = null;
	public LocalDate old_toDate = null;
	public BigDecimal orgUnit = null;
	public BigDecimal old_orgUnit = null;
	public int maxLevels = Integer.MIN_VALUE;
	public int old_maxLevels = Integer.MIN_VALUE;
	public BigDecimal locationId = null;
	public BigDecimal old_locationId = null;
	public int _action;
	public Object _opaqueData;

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
		return(".DProdGroupStructure");
	}

	public boolean equals(Object obj)
	{
		// Null-safe comparison of id only. Other fields and old_ values do not matter, so rows
		// with the same id but different names are equal.
		return(obj instanceof DProdGroupStructureData && (id == null ? ((DProdGroupStructureData)obj).id == null : id.equals(((DProdGroupStructureData)obj).id)));
	}

	public int hashCode()
	{
		// Returns 0 for a null id, which stays consistent with equals treating two null ids as
		// equal.
		return(id == null ? 0 : id.hashCode());
	}

	private static IMappedConverter converter()
	{
		if(DProdGroupStructureData.mappedConverter == null)
		{
			DProdGroupStructureData.mappedConverter = new FieldMappedConverter(DProdGroupStructureData.class);
		}
		return DProdGroupStructureData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// Defaults to compact output by passing true.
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
		return("DProdGroupStructureData:id=" + id);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	/**
	 * Stops at the first changed name; an empty Vector gives false, and each element must be a
	 * String.
	 */
	public boolean isChanged(Vector p_names) throws VException
	{
		for(int i = 0; i < p_names.size(); i++)
		{
			if(isChanged((String)p_names.elementAt(i)))
			{
				return(true);
			}
		}
		return(false);
	}

	/**
	 * The int and boolean fields compare with != directly; object fields treat null on both sides
	 * as unchanged and null on one side as changed. For example, constant still at
	 * Integer.MIN_VALUE against old_constant of 3 gives true. Any name not tested below raises
	 * VException.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("constant"))
		{
			return(constant != old_constant);
		}
		if(p_name.equals("live"))
		{
			return(live != old_live);
		}
		if(p_name.equals("name"))
		{
			return(name == null ? old_name != null : !name.equals(old_name));
		}
		if(p_name.equals("description"))
		{
			return(description == null ? old_description != null : !description.equals(old_description));
		}
		if(p_name.equals("fromDate"))
		{
			return(fromDate == null ? old_fromDate != null : !fromDate.equals(old_fromDate));
		}
		if(p_name.equals("toDate"))
		{
			return(toDate == null ? old_toDate != null : !toDate.equals(old_toDate));
		}
		if(p_name.equals("orgUnit"))
		{
			return(orgUnit == null ? old_orgUnit != null : !orgUnit.equals(old_orgUnit));
		}
		if(p_name.equals("maxLevels"))
		{
			return(maxLevels != old_maxLevels);
		}
		if(p_name.equals("locationId"))
		{
			return(locationId == null ? old_locationId != null : !locationId.equals(old_locationId));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
