/*
 * Holds a before-and-after link row of two BigDecimal columns, orgUnit and priceBand, which
 * together decide equals and hashCode. isChanged compares each column with its old_ twin by name.
 * All XML and CSV conversion is passed to a converter built once for the class on first use. No
 * constructor sets the fields, so they start null until assigned directly or through fromXmlEx.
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
 * Server-side change row of the corporate database for ".DPriceBandOrguLink" (PRIB_ORGU_LINK). Each field has an old_ twin
 * holding the value before the change.
 */
public class DPriceBandOrguLinkData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal orgUnit = null;
	public BigDecimal old_orgUnit = null;
	public BigDecimal priceBand = null;
	public BigDecimal old_priceBand = null;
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
		return(".DPriceBandOrguLink");
	}

	public boolean equals(Object obj)
	{
		// Compares priceBand first, then orgUnit; && stops at the first mismatch, and a null part
		// matches only null.
		return(obj instanceof DPriceBandOrguLinkData && (priceBand == null ? ((DPriceBandOrguLinkData)obj).priceBand == null : priceBand.equals(((DPriceBandOrguLinkData)obj).priceBand))
			&& (orgUnit == null ? ((DPriceBandOrguLinkData)obj).orgUnit == null : orgUnit.equals(((DPriceBandOrguLinkData)obj).orgUnit)));
	}

	public int hashCode()
	{
		// Combines the same pair as equals by XOR. Swapping the values of priceBand and orgUnit
		// therefore leaves the hash the same, although equals would then fail.
		return((priceBand == null ? 0 : priceBand.hashCode()) ^ (orgUnit == null ? 0 : orgUnit.hashCode()));
	}

	private static IMappedConverter converter()
	{
		if(DPriceBandOrguLinkData.mappedConverter == null)
		{
			DPriceBandOrguLinkData.mappedConverter = new FieldMappedConverter(DPriceBandOrguLinkData.class);
		}
		return DPriceBandOrguLinkData.mappedConverter;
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
		// Separates the parts with ',' where the other rows in this package use ':', and includes
		// no opaque count.
		return("DPriceBandOrguLinkData:priceBand=" + priceBand + ",orgUnit=" + orgUnit);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Returns true at the first changed name. An empty Vector gives false, and an unknown name
		// throws only if the loop reaches it.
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
		if(p_name.equals("orgUnit"))
		{
			// Both columns are BigDecimal and compared with scale, so 3 and 3.00 count as
			// different.
			return(orgUnit == null ? old_orgUnit != null : !orgUnit.equals(old_orgUnit));
		}
		if(p_name.equals("priceBand"))
		{
			return(priceBand == null ? old_priceBand != null : !priceBand.equals(old_priceBand));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
