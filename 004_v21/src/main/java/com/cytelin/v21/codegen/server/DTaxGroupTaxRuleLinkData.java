/*
 * Holds one tax group to tax rule link as current and old_ values of taxGroupId and taxRuleId. It
 * is created only through the implicit no-argument constructor, so both pairs start null. XML and
 * CSV handling is delegated to one FieldMappedConverter built on first use. equals, hashCode and
 * toString consider taxGroupId alone, and isChanged accepts only the two field names.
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
 * Server-side change row of the corporate database for ".DTaxGroupTaxRuleLink" (TXGP_TXRL_LINK). Each field has an old_ twin
 * holding the value before the change.
 */
public class DTaxGroupTaxRuleLinkData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal taxGroupId = null;
	public BigDecimal old_taxGroupId = null;
	public BigDecimal taxRuleId = null;
	public BigDecimal old_taxRuleId = null;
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
		return(".DTaxGroupTaxRuleLink");
	}

	public boolean equals(Object obj)
	{
		// Equality rests on taxGroupId only, so rows with the same group but different taxRuleId
		// are equal. Two null groups match.
		return(obj instanceof DTaxGroupTaxRuleLinkData && (taxGroupId == null ? ((DTaxGroupTaxRuleLinkData)obj).taxGroupId == null : taxGroupId.equals(((DTaxGroupTaxRuleLinkData)obj).taxGroupId)));
	}

	public int hashCode()
	{
		// A null taxGroupId hashes to 0, which agrees with equals for two null groups.
		return(taxGroupId == null ? 0 : taxGroupId.hashCode());
	}

	private static IMappedConverter converter()
	{
		// Built on the first call and reused by every later call from any instance.
		if(DTaxGroupTaxRuleLinkData.mappedConverter == null)
		{
			DTaxGroupTaxRuleLinkData.mappedConverter = new FieldMappedConverter(DTaxGroupTaxRuleLinkData.class);
		}
		return DTaxGroupTaxRuleLinkData.mappedConverter;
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
		return("DTaxGroupTaxRuleLinkData:taxGroupId=" + taxGroupId);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Stops at the first changed name, and an empty Vector returns false. An unknown name
		// checked before any change throws VException.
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
		if(p_name.equals("taxRuleId"))
		{
			return(taxRuleId == null ? old_taxRuleId != null : !taxRuleId.equals(old_taxRuleId));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
