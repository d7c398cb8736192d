/*
 * Holds one link between a tax group and a tax leg variance as current and old_ values of
 * taxGroupId and taxLegVarId. The constructor takes only taxGroupId, and taxLegVarId stays null
 * until fromXmlEx or direct assignment sets it. All XML and CSV input and output goes through one
 * converter shared by every instance. equals, hashCode and toString use taxGroupId only, and
 * isChanged accepts either of the two field names.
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
 * Server-side change row of the corporate database for ".DTaxGroupLegVarianceLink", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DTaxGroupLegVarianceLinkData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal taxGroupId = null;
	public BigDecimal old_taxGroupId = null;
	public BigDecimal taxLegVarId = null;
	public BigDecimal old_taxLegVarId = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * taxGroupId and old_taxGroupId get the same value, so isChanged("taxGroupId") is false right
	 * after construction.
	 */
	public DTaxGroupLegVarianceLinkData(BigDecimal p_taxGroupId,int p__action,Object p__opaqueData)
	{
		this.old_taxGroupId = p_taxGroupId;
		this.taxGroupId = p_taxGroupId;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DTaxGroupLegVarianceLinkData()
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
		return(".DTaxGroupLegVarianceLink");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DTaxGroupLegVarianceLinkData))
		{
			return(false);
		}
		DTaxGroupLegVarianceLinkData another = (DTaxGroupLegVarianceLinkData)obj;
		// taxLegVarId is not compared, so two links for the same group with different variances
		// are equal. Two null groups also match.
		if(taxGroupId == null ? another.taxGroupId != null : !taxGroupId.equals(another.taxGroupId))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		int hash = 0;
		if(taxGroupId != null)
		{
			// With a null taxGroupId the hash stays 0, which agrees with equals for two null
			// groups.
			hash ^= taxGroupId.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DTaxGroupLegVarianceLinkData.mappedConverter == null)
		{
			DTaxGroupLegVarianceLinkData.mappedConverter = new FieldMappedConverter(DTaxGroupLegVarianceLinkData.class);
		}
		return DTaxGroupLegVarianceLinkData.mappedConverter;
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
		String s = "DTaxGroupLegVarianceLinkData:";
		s += "taxGroupId=" + taxGroupId;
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
		// Returns on the first name that reports a change. An empty Vector returns false, and an
		// unknown name reached first throws VException.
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
		if(p_name.equals("taxGroupId"))
		{
			return(taxGroupId == null ? old_taxGroupId != null : !taxGroupId.equals(old_taxGroupId));
		}
		if(p_name.equals("taxLegVarId"))
		{
			// True when exactly one side is null or the BigDecimal values differ in value or in
			// scale.
			return(taxLegVarId == null ? old_taxLegVarId != null : !taxLegVarId.equals(old_taxLegVarId));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
