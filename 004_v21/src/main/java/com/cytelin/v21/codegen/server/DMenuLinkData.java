/*
 * Holds a link from one menu node to another with a sequence number, each field kept with its
 * previous value. It has no id: identity is the pair fromMenu and toMenu, used by equals, hashCode
 * and toString. XML and CSV handling goes through a converter built once from this class.
 * isChanged compares each named field with its old_ twin.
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
 * Server-side change row of the corporate database for ".DMenuLink" (MENU_LINK). Each field has an old_ twin
 * holding the value before the change.
 */
public class DMenuLinkData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal fromMenu = null;
	public BigDecimal old_fromMenu = null;
	public BigDecimal toMenu = null;
	public BigDecimal old_toMenu = null;
	/**
	 * Not part of identity, so changing only the sequence keeps the link equal to its earlier
	 * form.
	 */
	public Integer sequenceNr = null;
	public Integer old_sequenceNr = null;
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
		return(".DMenuLink");
	}

	public boolean equals(Object obj)
	{
		// Objects.equals treats two nulls as equal, so links with matching ends are equal whatever
		// their sequenceNr, and two links with both ends null are equal too.
		return(obj instanceof DMenuLinkData && java.util.Objects.equals(fromMenu, ((DMenuLinkData)obj).fromMenu) && java.util.Objects.equals(toMenu, ((DMenuLinkData)obj).toMenu));
	}

	public int hashCode()
	{
		// Objects.hash combines both ends; with both null it gives 31*(31*1+0)+0 = 961, and equal
		// pairs always hash alike, as equals needs.
		return(java.util.Objects.hash(fromMenu, toMenu));
	}

	private static IMappedConverter converter()
	{
		if(DMenuLinkData.mappedConverter == null)
		{
			DMenuLinkData.mappedConverter = new FieldMappedConverter(DMenuLinkData.class);
		}
		return DMenuLinkData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// Compact output by default.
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
		// For ends 4 and 9 this gives DMenuLinkData:fromMenu=4, toMenu=9.
		return("DMenuLinkData:fromMenu=" + fromMenu + ", toMenu=" + toMenu);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Returns at the first changed name, so names after it are not checked and an unknown one
		// among them throws nothing; an empty vector returns false.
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
		if(p_name.equals("fromMenu"))
		{
			return(fromMenu == null ? old_fromMenu != null : !fromMenu.equals(old_fromMenu));
		}
		if(p_name.equals("toMenu"))
		{
			return(toMenu == null ? old_toMenu != null : !toMenu.equals(old_toMenu));
		}
		if(p_name.equals("sequenceNr"))
		{
			// Integer.equals compares values, so sequence 2 held in two separate Integer objects
			// is unchanged.
			return(sequenceNr == null ? old_sequenceNr != null : !sequenceNr.equals(old_sequenceNr));
		}
		// This class has no id field, so asking for id ends here along with any other unmatched
		// name.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
