/*
 * Holds one .DPanelItem row keyed on panelItemId, with old_ values beside the current ones and all
 * XML and CSV work handed to a FieldMappedConverter built once for the class. Only panelItemId
 * feeds equals, hashCode, toString and isChanged. The row has both a String field named action and
 * an int _action, which are separate values.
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
 * Server-side change row of the corporate database for ".DPanelItem", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DPanelItemData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal panelItemId = null;
	public BigDecimal old_panelItemId = null;
	public BigDecimal panelId = null;
	public BigDecimal old_panelId = null;
	public String label = null;
	public String old_label = null;
	public int row = Integer.MIN_VALUE;
	public int old_row = Integer.MIN_VALUE;
	public int column = Integer.MIN_VALUE;
	public int old_column = Integer.MIN_VALUE;
	/**
	 * Row data, not the action code: the action() method returns _action and never reads this
	 * field.
	 */
	public String action = null;
	public String old_action = null;
	public String eventData = null;
	public String old_eventData = null;
	public String imageUp = null;
	public String old_imageUp = null;
	public String imageDown = null;
	public String old_imageDown = null;
	public boolean alwaysActive = false;
	public boolean old_alwaysActive = false;
	public BigDecimal actionType = null;
	public BigDecimal old_actionType = null;
	/**
	 * Code returned by action() and replaced by updateAction(); the keyed constructor sets it, and
	 * the no-argument one leaves it 0.
	 */
	public int _action;
	public Object _opaqueData;

	/**
	 * Sets panelItemId and old_panelItemId to the same value so the key starts unchanged; row and
	 * column stay at Integer.MIN_VALUE.
	 */
	public DPanelItemData(BigDecimal p_panelItemId,int p__action,Object p__opaqueData)
	{
		this.old_panelItemId = p_panelItemId;
		this.panelItemId = p_panelItemId;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DPanelItemData()
	{
	}

	/**
	 * Returns the int _action, so a caller wanting the String field must read action directly.
	 */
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
		return(".DPanelItem");
	}

	/**
	 * Null-safe compare of panelItemId only; label, position and images do not count.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DPanelItemData))
		{
			return(false);
		}
		DPanelItemData another = (DPanelItemData)obj;
		if(panelItemId == null ? another.panelItemId != null : !panelItemId.equals(another.panelItemId))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		int hash = 0;
		// A null panelItemId hashes to 0, otherwise to its own hash.
		if(panelItemId != null)
		{
			hash ^= panelItemId.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DPanelItemData.mappedConverter == null)
		{
			DPanelItemData.mappedConverter = new FieldMappedConverter(DPanelItemData.class);
		}
		return DPanelItemData.mappedConverter;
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
		String s = "DPanelItemData:";
		s += "panelItemId=" + panelItemId;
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
	 * Returns true at the first changed name, skipping the rest; an empty vector gives false.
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
	 * Only "panelItemId" is accepted, so even the field name "action" throws VException. A
	 * panelItemId of 9 against an old_panelItemId of null gives true.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("panelItemId"))
		{
			return(panelItemId == null ? old_panelItemId != null : !panelItemId.equals(old_panelItemId));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
