/*
 * Holds one tax chart line as current values beside their old_ twins, keyed by id. It is built
 * only through the implicit no-argument constructor, so every field starts null, Integer.MIN_VALUE
 * or 0 until assigned or filled by fromXmlEx. The XML and CSV methods all pass through one lazily
 * created FieldMappedConverter. equals, hashCode and toString use only id, while isChanged can
 * compare any of the six data fields by name against its old_ twin.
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
 * Server-side change row of the corporate database for ".DTaxChartLine" (TAX_CHART_LINE). Each field has an old_ twin
 * holding the value before the change.
 */
public class DTaxChartLineData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal taxRateChartId = null;
	public BigDecimal old_taxRateChartId = null;
	/**
	 * Because sequence and old_sequence both start at Integer.MIN_VALUE, an untouched row reports
	 * isChanged("sequence") as false: the check compares the two ints directly.
	 */
	public int sequence = Integer.MIN_VALUE;
	public int old_sequence = Integer.MIN_VALUE;
	public BigDecimal minAmount = null;
	public BigDecimal old_minAmount = null;
	public BigDecimal maxAmount = null;
	public BigDecimal old_maxAmount = null;
	public BigDecimal taxAmount = null;
	public BigDecimal old_taxAmount = null;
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
		return(".DTaxChartLine");
	}

	public boolean equals(Object obj)
	{
		// Two rows with null ids are equal. BigDecimal.equals is scale-sensitive, so ids 10 and
		// 10.0 are different rows, in line with hashCode below.
		return(obj instanceof DTaxChartLineData && (id == null ? ((DTaxChartLineData)obj).id == null : id.equals(((DTaxChartLineData)obj).id)));
	}

	public int hashCode()
	{
		// A null id hashes to 0, which agrees with equals treating two null ids as equal.
		return(id == null ? 0 : id.hashCode());
	}

	private static IMappedConverter converter()
	{
		// Built on the first call and reused by every later call from any instance.
		if(DTaxChartLineData.mappedConverter == null)
		{
			DTaxChartLineData.mappedConverter = new FieldMappedConverter(DTaxChartLineData.class);
		}
		return DTaxChartLineData.mappedConverter;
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
		return("DTaxChartLineData:id=" + id);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Returns true at the first changed name without checking the rest. An empty Vector yields
		// false, and an unknown name reached before any change throws VException.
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
		if(p_name.equals("taxRateChartId"))
		{
			return(taxRateChartId == null ? old_taxRateChartId != null : !taxRateChartId.equals(old_taxRateChartId));
		}
		if(p_name.equals("sequence"))
		{
			// This is a plain int comparison. sequence 3 against old_sequence 3 is unchanged,
			// while 3 against an untouched Integer.MIN_VALUE counts as changed.
			return(sequence != old_sequence);
		}
		if(p_name.equals("minAmount"))
		{
			return(minAmount == null ? old_minAmount != null : !minAmount.equals(old_minAmount));
		}
		if(p_name.equals("maxAmount"))
		{
			return(maxAmount == null ? old_maxAmount != null : !maxAmount.equals(old_maxAmount));
		}
		if(p_name.equals("taxAmount"))
		{
			return(taxAmount == null ? old_taxAmount != null : !taxAmount.equals(old_taxAmount));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
