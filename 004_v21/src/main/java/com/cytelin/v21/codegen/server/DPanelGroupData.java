/*
 * Holds one .DPanelGroup row under a two-part key of name and panelGroupId, each with its old_
 * twin, and converts to and from XML and CSV through a FieldMappedConverter built once for the
 * class. Both key parts, and nothing else, feed equals, hashCode, toString and isChanged; rows,
 * columns, locationId and typeConstant are carried only.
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
 * Server-side change row of the corporate database for ".DPanelGroup", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DPanelGroupData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public String name = null;
	public String old_name = null;
	public BigDecimal panelGroupId = null;
	public BigDecimal old_panelGroupId = null;
	/**
	 * Int fields start at Integer.MIN_VALUE, not 0, until assigned.
	 */
	public int rows = Integer.MIN_VALUE;
	public int old_rows = Integer.MIN_VALUE;
	public int columns = Integer.MIN_VALUE;
	public int old_columns = Integer.MIN_VALUE;
	public BigDecimal locationId = null;
	public BigDecimal old_locationId = null;
	public int typeConstant = Integer.MIN_VALUE;
	public int old_typeConstant = Integer.MIN_VALUE;
	public int _action;
	public Object _opaqueData;

	/**
	 * Copies each key part into its old_ twin so both start unchanged; the int fields stay at
	 * Integer.MIN_VALUE and locationId stays null.
	 */
	public DPanelGroupData(String p_name,BigDecimal p_panelGroupId,int p__action,Object p__opaqueData)
	{
		this.old_name = p_name;
		this.name = p_name;
		this.old_panelGroupId = p_panelGroupId;
		this.panelGroupId = p_panelGroupId;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DPanelGroupData()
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
		return(".DPanelGroup");
	}

	/**
	 * Both key parts must match, each compared null-safely; name is checked first, so a name
	 * mismatch returns before panelGroupId is looked at.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DPanelGroupData))
		{
			return(false);
		}
		DPanelGroupData another = (DPanelGroupData)obj;
		if(name == null ? another.name != null : !name.equals(another.name))
		{
			return(false);
		}
		if(panelGroupId == null ? another.panelGroupId != null : !panelGroupId.equals(another.panelGroupId))
		{
			return(false);
		}
		return(true);
	}

	/**
	 * XORs the hashes of whichever key parts are set: name "A" with a null panelGroupId hashes to
	 * "A".hashCode(), and both null gives 0. Equal rows share both parts, so they share the hash.
	 */
	public int hashCode()
	{
		int hash = 0;
		if(name != null)
		{
			hash ^= name.hashCode();
		}
		if(panelGroupId != null)
		{
			hash ^= panelGroupId.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DPanelGroupData.mappedConverter == null)
		{
			DPanelGroupData.mappedConverter = new FieldMappedConverter(DPanelGroupData.class);
		}
		return DPanelGroupData.mappedConverter;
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
		String s = "DPanelGroupData:";
		// Gives e.g. "DPanelGroupData:name=Tills:panelGroupId=2", with ":lcount=" added when
		// _opaqueData, which must then be an OpaqueData, is set.
		s += "name=" + name + ":" + "panelGroupId=" + panelGroupId;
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
	 * Stops at the first changed name; an empty vector gives false.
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
	 * Recognises only "name" and "panelGroupId"; any other name throws VException. Name "A"
	 * against old_name "B" gives true, and null against null gives false.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("name"))
		{
			return(name == null ? old_name != null : !name.equals(old_name));
		}
		if(p_name.equals("panelGroupId"))
		{
			return(panelGroupId == null ? old_panelGroupId != null : !panelGroupId.equals(old_panelGroupId));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
