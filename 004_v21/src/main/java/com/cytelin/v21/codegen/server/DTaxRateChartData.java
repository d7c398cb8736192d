/*
 * Holds one tax rate chart row's current values beside their earlier ones, so callers can ask by
 * field name whether anything moved and can write the row out. Identity for equals and hashCode
 * rests on id alone. Every XML and CSV form, in both directions, goes through a single
 * FieldMappedConverter built for this class the first time one is needed. Change checks compare
 * each value with its old_ counterpart and reject names the class does not know.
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

/**
 * Server-side change row of the corporate database for ".DTaxRateChart" (TAX_RATE_CHART). Each field has an old_ twin
 * holding the value before the change.
 */
public class DTaxRateChartData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	/**
	 * Stays null until the first serialization or fromXmlEx call makes converter() build it.
	 */
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal geogRegionId = null;
	public BigDecimal old_geogRegionId = null;
	public BigDecimal rate = null;
	public BigDecimal old_rate = null;
	public String description = null;
	public String old_description = null;
	/**
	 * Holds whatever action code updateAction or fromXmlEx supplies; this class gives the values
	 * no meaning of its own.
	 */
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
		return(".DTaxRateChart");
	}

	public boolean equals(Object obj)
	{
		// Two rows match when both ids are null or the ids are equal, so rows differing only in
		// rate or description compare equal; BigDecimal.equals also compares scale, so ids 5 and
		// 5.0 do not match.
		return(obj instanceof DTaxRateChartData && (id == null ? ((DTaxRateChartData)obj).id == null : id.equals(((DTaxRateChartData)obj).id)));
	}

	public int hashCode()
	{
		// Returns 0 for a null id, which keeps hashing consistent with equals treating two null
		// ids as equal.
		return(id == null ? 0 : id.hashCode());
	}

	private static IMappedConverter converter()
	{
		if(DTaxRateChartData.mappedConverter == null)
		{
			DTaxRateChartData.mappedConverter = new FieldMappedConverter(DTaxRateChartData.class);
		}
		return DTaxRateChartData.mappedConverter;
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
		return("DTaxRateChartData:id=" + id);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Stops at the first changed name, so an empty Vector yields false and a name after the
		// first changed one is never checked.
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
		if(p_name.equals("geogRegionId"))
		{
			return(geogRegionId == null ? old_geogRegionId != null : !geogRegionId.equals(old_geogRegionId));
		}
		if(p_name.equals("rate"))
		{
			return(rate == null ? old_rate != null : !rate.equals(old_rate));
		}
		if(p_name.equals("description"))
		{
			return(description == null ? old_description != null : !description.equals(old_description));
		}
		// Any name outside the four fields ends here, including one that differs only in letter
		// case.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
