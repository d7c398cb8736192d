/*
 * Holds a before-and-after link row whose identity is the pair orgUnitId and salesPersonCode;
 * personId is an ordinary column. equals needs both key parts to match, and hashCode XORs their
 * hashes. isChanged compares the current and old_ values of a named column. The key constructor
 * copies each key argument into both slots, so the key reads as unchanged until reassigned. XML
 * and CSV conversion goes through a single converter built lazily from the class.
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
 * Server-side change row of the corporate database for ".DPersonOrgUnitLink", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DPersonOrgUnitLinkData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal orgUnitId = null;
	public BigDecimal old_orgUnitId = null;
	public String salesPersonCode = null;
	public String old_salesPersonCode = null;
	public BigDecimal personId = null;
	public BigDecimal old_personId = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * personId is not set here and stays null on both sides, so isChanged("personId") is false
	 * until one side is assigned.
	 */
	public DPersonOrgUnitLinkData(BigDecimal p_orgUnitId,String p_salesPersonCode,int p__action,Object p__opaqueData)
	{
		this.old_orgUnitId = p_orgUnitId;
		this.orgUnitId = p_orgUnitId;
		this.old_salesPersonCode = p_salesPersonCode;
		this.salesPersonCode = p_salesPersonCode;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DPersonOrgUnitLinkData()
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
		return(".DPersonOrgUnitLink");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DPersonOrgUnitLinkData))
		{
			return(false);
		}
		DPersonOrgUnitLinkData another = (DPersonOrgUnitLinkData)obj;
		// Both key parts must match, and a null part matches only null; personId is ignored.
		if(orgUnitId == null ? another.orgUnitId != null : !orgUnitId.equals(another.orgUnitId))
		{
			return(false);
		}
		if(salesPersonCode == null ? another.salesPersonCode != null : !salesPersonCode.equals(another.salesPersonCode))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		// XOR of the two key hashes, skipping null parts. With orgUnitId null and salesPersonCode
		// "A", the result is "A".hashCode(). If both parts happen to hash to the same number, the
		// XOR is 0.
		int hash = 0;
		if(orgUnitId != null)
		{
			hash ^= orgUnitId.hashCode();
		}
		if(salesPersonCode != null)
		{
			hash ^= salesPersonCode.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DPersonOrgUnitLinkData.mappedConverter == null)
		{
			DPersonOrgUnitLinkData.mappedConverter = new FieldMappedConverter(DPersonOrgUnitLinkData.class);
		}
		return DPersonOrgUnitLinkData.mappedConverter;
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
		String s = "DPersonOrgUnitLinkData:";
		// Both key parts are printed, and a null part prints as "null".
		s += "orgUnitId=" + orgUnitId + ":" + "salesPersonCode=" + salesPersonCode;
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
		if(p_name.equals("orgUnitId"))
		{
			return(orgUnitId == null ? old_orgUnitId != null : !orgUnitId.equals(old_orgUnitId));
		}
		if(p_name.equals("salesPersonCode"))
		{
			// String.equals is case-sensitive, so going from "ab" to "AB" counts as a change.
			return(salesPersonCode == null ? old_salesPersonCode != null : !salesPersonCode.equals(old_salesPersonCode));
		}
		if(p_name.equals("personId"))
		{
			return(personId == null ? old_personId != null : !personId.equals(old_personId));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
