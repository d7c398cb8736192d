/*
 * Models one price change record of id, soplId, an effective-from and effective-to window, price,
 * legalTenderId, a taxIncluded flag and created and modified timestamps, each kept beside its old_
 * value, plus an action code and an opaque payload. Records are identified by id only. isChanged
 * compares a named field with its old_ copy, and the Vector overload ORs several such checks. All
 * XML and CSV conversion is delegated to one FieldMappedConverter for the class, created on first
 * use.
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
 * Server-side row of the corporate database for ".DSolPuopPrice", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DSolPuopPriceData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	/**
	 * Null until converter() first runs, then shared by all instances.
	 */
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal soplId = null;
	public BigDecimal old_soplId = null;
	/**
	 * Timestamps are compared with LocalTimestamp.equals in isChanged, so what counts as a changed
	 * date follows that class's equality.
	 */
	public LocalTimestamp effectiveFromDate = null;
	public LocalTimestamp old_effectiveFromDate = null;
	public LocalTimestamp effectiveToDate = null;
	public LocalTimestamp old_effectiveToDate = null;
	/**
	 * BigDecimal equality compares scale, so a price of 10.5 replaced by 10.50 is reported as
	 * changed.
	 */
	public BigDecimal price = null;
	public BigDecimal old_price = null;
	public BigDecimal legalTenderId = null;
	public BigDecimal old_legalTenderId = null;
	/**
	 * A primitive flag compared with != against old_taxIncluded; false is also its starting value.
	 */
	public boolean taxIncluded = false;
	public boolean old_taxIncluded = false;
	public LocalTimestamp created = null;
	public LocalTimestamp old_created = null;
	public LocalTimestamp modified = null;
	public LocalTimestamp old_modified = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * No-argument only: every field starts null or false, so both copies of a field agree until
	 * one is assigned.
	 */
	public DSolPuopPriceData()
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
		return(".DSolPuopPrice");
	}

	/**
	 * Only id decides equality; records with the same id but different prices are equal, and two
	 * null ids match.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DSolPuopPriceData))
		{
			return(false);
		}
		DSolPuopPriceData another = (DSolPuopPriceData)obj;
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	/**
	 * Yields id.hashCode(), or 0 when id is null, consistent with equals.
	 */
	public int hashCode()
	{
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
		if(DSolPuopPriceData.mappedConverter == null)
		{
			DSolPuopPriceData.mappedConverter = new FieldMappedConverter(DSolPuopPriceData.class);
		}
		return DSolPuopPriceData.mappedConverter;
	}

	/**
	 * Defaults to compact output.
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
	 * The lcount suffix needs _opaqueData to be an OpaqueData whenever it is non-null.
	 */
	public String toString()
	{
		String s = "DSolPuopPriceData:";
		s += "id=" + id;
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
	 * Stops at the first changed name; an empty vector returns false.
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
	 * Names are matched case-sensitively in a fixed chain, so "Price" falls through every test to
	 * the VException.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("soplId"))
		{
			return(soplId == null ? old_soplId != null : !soplId.equals(old_soplId));
		}
		if(p_name.equals("effectiveFromDate"))
		{
			return(effectiveFromDate == null ? old_effectiveFromDate != null : !effectiveFromDate.equals(old_effectiveFromDate));
		}
		if(p_name.equals("effectiveToDate"))
		{
			return(effectiveToDate == null ? old_effectiveToDate != null : !effectiveToDate.equals(old_effectiveToDate));
		}
		if(p_name.equals("price"))
		{
			return(price == null ? old_price != null : !price.equals(old_price));
		}
		if(p_name.equals("legalTenderId"))
		{
			return(legalTenderId == null ? old_legalTenderId != null : !legalTenderId.equals(old_legalTenderId));
		}
		if(p_name.equals("taxIncluded"))
		{
			return(taxIncluded != old_taxIncluded);
		}
		if(p_name.equals("created"))
		{
			return(created == null ? old_created != null : !created.equals(old_created));
		}
		if(p_name.equals("modified"))
		{
			return(modified == null ? old_modified != null : !modified.equals(old_modified));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
