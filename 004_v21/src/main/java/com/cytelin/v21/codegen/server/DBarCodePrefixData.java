/*
 * Holds one bar-code prefix change row: BigDecimal keys and a prefix code, plus many int positions
 * and lengths, each paired with an old_ value. prefixId alone serves as identity for equals,
 * hashCode, toString and isChanged, and the key constructor puts it into both fields of its pair.
 * Writing to XML and CSV and reading from XML go through one converter built for this class on
 * first use.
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
 * Server-side change row of the corporate database for ".DBarCodePrefix", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DBarCodePrefixData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal prefixId = null;
	public BigDecimal old_prefixId = null;
	public BigDecimal barcodeUsage = null;
	public BigDecimal old_barcodeUsage = null;
	/**
	 * Every int pair starts at Integer.MIN_VALUE rather than Java's default of 0, so a new row
	 * holds that value in both fields of each pair.
	 */
	public int infoLength = Integer.MIN_VALUE;
	public int old_infoLength = Integer.MIN_VALUE;
	public int infoStart = Integer.MIN_VALUE;
	public int old_infoStart = Integer.MIN_VALUE;
	public BigDecimal loyaltySchemeId = null;
	public BigDecimal old_loyaltySchemeId = null;
	public String prefixCode = null;
	public String old_prefixCode = null;
	public int prefixStart = Integer.MIN_VALUE;
	public int old_prefixStart = Integer.MIN_VALUE;
	public int priceLength = Integer.MIN_VALUE;
	public int old_priceLength = Integer.MIN_VALUE;
	public int priceMultiplier = Integer.MIN_VALUE;
	public int old_priceMultiplier = Integer.MIN_VALUE;
	public int priceStart = Integer.MIN_VALUE;
	public int old_priceStart = Integer.MIN_VALUE;
	public BigDecimal productGroup = null;
	public BigDecimal old_productGroup = null;
	public int suppLength = Integer.MIN_VALUE;
	public int old_suppLength = Integer.MIN_VALUE;
	public int suppStart = Integer.MIN_VALUE;
	public int old_suppStart = Integer.MIN_VALUE;
	public int _action;
	public Object _opaqueData;

	/**
	 * Puts the same value into prefixId and old_prefixId, so the key shows no change; every other
	 * field keeps its initial null or Integer.MIN_VALUE.
	 */
	public DBarCodePrefixData(BigDecimal p_prefixId,int p__action,Object p__opaqueData)
	{
		this.old_prefixId = p_prefixId;
		this.prefixId = p_prefixId;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DBarCodePrefixData()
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
		return(".DBarCodePrefix");
	}

	/**
	 * Two rows with equal prefixId are equal whatever their positions or lengths; BigDecimal
	 * equality also needs matching scale, so 3 and 3.0 differ.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DBarCodePrefixData))
		{
			return(false);
		}
		DBarCodePrefixData another = (DBarCodePrefixData)obj;
		if(prefixId == null ? another.prefixId != null : !prefixId.equals(another.prefixId))
		{
			return(false);
		}
		return(true);
	}

	/**
	 * Zero for a null prefixId, otherwise prefixId.hashCode(), so equal rows land in the same hash
	 * bucket.
	 */
	public int hashCode()
	{
		int hash = 0;
		if(prefixId != null)
		{
			hash ^= prefixId.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DBarCodePrefixData.mappedConverter == null)
		{
			DBarCodePrefixData.mappedConverter = new FieldMappedConverter(DBarCodePrefixData.class);
		}
		return DBarCodePrefixData.mappedConverter;
	}

	/**
	 * Uses the compact form by default by passing true.
	 */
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

	/**
	 * Shows only prefixId and, when _opaqueData is set, its lcount; the cast requires an
	 * OpaqueData there.
	 */
	public String toString()
	{
		String s = "DBarCodePrefixData:";
		s += "prefixId=" + prefixId;
		if(_opaqueData != null)
		{
			s += ":lcount=" + ((OpaqueData)_opaqueData).lcount;
		}
		return(s);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	/**
	 * Stops at the first changed name, so a name after a changed one is never looked at and raises
	 * nothing; an empty vector returns false.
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
	 * Only "prefixId" is handled; any other name, including "priceStart" or "prefixCode", throws
	 * VException.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("prefixId"))
		{
			return(prefixId == null ? old_prefixId != null : !prefixId.equals(old_prefixId));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
