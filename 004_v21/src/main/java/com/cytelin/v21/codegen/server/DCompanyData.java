/*
 * Holds one .DCompany change row of fields such as trading, openDate, chequePayee,
 * passwordValidity and tradeCutoff, each with an old_ copy, plus the action code and an opaque
 * payload. equals and hashCode use id, but no constructor sets it, so it is set directly or by
 * fromXmlEx through the shared FieldMappedConverter. isChanged accepts no field name at all, so
 * changes in this row cannot be queried through it.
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
import uk.co.calvanex.util.LocalTime;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Server-side change row of the corporate database for ".DCompany", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DCompanyData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public boolean trading = false;
	public boolean old_trading = false;
	public LocalDate openDate = null;
	public LocalDate old_openDate = null;
	public String chequePayee = null;
	public String old_chequePayee = null;
	public BigDecimal stockAuthorityValue = null;
	public BigDecimal old_stockAuthorityValue = null;
	/**
	 * Int settings and their old_ twins start at Integer.MIN_VALUE; LocalDate and LocalTime fields
	 * start at null.
	 */
	public int passwordValidity = Integer.MIN_VALUE;
	public int old_passwordValidity = Integer.MIN_VALUE;
	public int logoffPeriod = Integer.MIN_VALUE;
	public int old_logoffPeriod = Integer.MIN_VALUE;
	public boolean secureLogoff = false;
	public boolean old_secureLogoff = false;
	public boolean forceCardSwipe = false;
	public boolean old_forceCardSwipe = false;
	public int passwordRetry = Integer.MIN_VALUE;
	public int old_passwordRetry = Integer.MIN_VALUE;
	public LocalTime tradeCutoff = null;
	public LocalTime old_tradeCutoff = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * Sets only the action and payload and leaves id null, so rows built this way all compare
	 * equal until id is filled.
	 */
	public DCompanyData(int p__action,Object p__opaqueData)
	{
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DCompanyData()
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
		return(".DCompany");
	}

	/**
	 * Matches on id alone; two rows whose ids are both null are equal whatever their other fields
	 * hold.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DCompanyData))
		{
			return(false);
		}
		DCompanyData another = (DCompanyData)obj;
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	/**
	 * Returns id.hashCode(), or 0 when id is null, matching equals.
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
		if(DCompanyData.mappedConverter == null)
		{
			DCompanyData.mappedConverter = new FieldMappedConverter(DCompanyData.class);
		}
		return DCompanyData.mappedConverter;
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

	/**
	 * Shows no field values: the result is the prefix, plus lcount when _opaqueData is present,
	 * and that payload must then be an OpaqueData or a ClassCastException follows.
	 */
	public String toString()
	{
		String s = "DCompanyData:";
		s += "";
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
	 * Returns false for an empty Vector. Any non-empty Vector throws VException on its first name,
	 * because isChanged(String) rejects every name.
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
	 * Rejects every name, including "id" or "trading".
	 */
	public boolean isChanged(String p_name) throws VException
	{
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
