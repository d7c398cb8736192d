/*
 * Holds one .DPanel row, keyed on panelId, with old_ values beside the current ones and
 * conversions routed through a lazily built FieldMappedConverter for this class. panelId alone
 * drives equals, hashCode, toString and isChanged; panelGroupId and name are carried but never
 * compared.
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
 * Server-side change row of the corporate database for ".DPanel", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DPanelData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal panelId = null;
	public BigDecimal old_panelId = null;
	public BigDecimal panelGroupId = null;
	public BigDecimal old_panelGroupId = null;
	public String name = null;
	public String old_name = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * Sets panelId and old_panelId to the same value so the key starts unchanged; panelGroupId and
	 * name stay null.
	 */
	public DPanelData(BigDecimal p_panelId,int p__action,Object p__opaqueData)
	{
		this.old_panelId = p_panelId;
		this.panelId = p_panelId;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DPanelData()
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
		return(".DPanel");
	}

	/**
	 * Null-safe compare of panelId only, so two rows differing only in name or panelGroupId are
	 * equal.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DPanelData))
		{
			return(false);
		}
		DPanelData another = (DPanelData)obj;
		if(panelId == null ? another.panelId != null : !panelId.equals(another.panelId))
		{
			return(false);
		}
		return(true);
	}

	/**
	 * A null panelId hashes to 0, otherwise to panelId.hashCode().
	 */
	public int hashCode()
	{
		int hash = 0;
		if(panelId != null)
		{
			hash ^= panelId.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DPanelData.mappedConverter == null)
		{
			DPanelData.mappedConverter = new FieldMappedConverter(DPanelData.class);
		}
		return DPanelData.mappedConverter;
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
	 * Gives e.g. "DPanelData:panelId=3", plus ":lcount=" and the count when _opaqueData, which
	 * must then be an OpaqueData, is set.
	 */
	public String toString()
	{
		String s = "DPanelData:";
		s += "panelId=" + panelId;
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
	 * Returns true at the first changed name without checking the rest; an empty vector gives
	 * false.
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
	 * Accepts only "panelId"; asking about "name" or "panelGroupId" throws VException even though
	 * those fields exist. A panelId of 4 against an old_panelId of 4 gives false.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("panelId"))
		{
			return(panelId == null ? old_panelId != null : !panelId.equals(old_panelId));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
