/*
 * Holds a menu node's title, access point, function reference, icon URL and a checkUser flag
 * value, each with its previous value. Equality and hashing use id alone. Output to XML and CSV
 * and input from XML are delegated to one converter built from this class on first use. isChanged
 * compares each named field to its old_ twin with a null-aware equals and throws VException for
 * names it does not cover.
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
 * Server-side change row of the corporate database for ".DMenu" (MENU_NODE). Each field has an old_ twin
 * holding the value before the change.
 */
public class DMenuData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String title = null;
	public String old_title = null;
	public BigDecimal accessPoint = null;
	public BigDecimal old_accessPoint = null;
	public BigDecimal function = null;
	public BigDecimal old_function = null;
	public String iconUrl = null;
	public String old_iconUrl = null;
	/**
	 * Integer wrapper, so it can be null; null against null counts as unchanged.
	 */
	public Integer checkUser = null;
	public Integer old_checkUser = null;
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
		return(".DMenu");
	}

	public boolean equals(Object obj)
	{
		// Only id decides equality; title, links and all old_ fields are ignored.
		return(obj instanceof DMenuData && (id == null ? ((DMenuData)obj).id == null : id.equals(((DMenuData)obj).id)));
	}

	public int hashCode()
	{
		// Equal ids give equal hashes; a null id hashes to 0.
		return(id == null ? 0 : id.hashCode());
	}

	private static IMappedConverter converter()
	{
		if(DMenuData.mappedConverter == null)
		{
			DMenuData.mappedConverter = new FieldMappedConverter(DMenuData.class);
		}
		return DMenuData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// Compact output is the default.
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
		return("DMenuData:id=" + id);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Returns at the first changed name, so names after it go unchecked and an unknown one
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
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("title"))
		{
			// String.equals is exact, so a title differing only by case or by a trailing space
			// reports a change.
			return(title == null ? old_title != null : !title.equals(old_title));
		}
		if(p_name.equals("accessPoint"))
		{
			// BigDecimal.equals compares scale too, so 3.0 against 3.00 is reported as changed.
			return(accessPoint == null ? old_accessPoint != null : !accessPoint.equals(old_accessPoint));
		}
		if(p_name.equals("function"))
		{
			return(function == null ? old_function != null : !function.equals(old_function));
		}
		if(p_name.equals("iconUrl"))
		{
			return(iconUrl == null ? old_iconUrl != null : !iconUrl.equals(old_iconUrl));
		}
		if(p_name.equals("checkUser"))
		{
			// Integer.equals compares values, so two separate Integer objects holding 1 count as
			// unchanged.
			return(checkUser == null ? old_checkUser != null : !checkUser.equals(old_checkUser));
		}
		// Thrown for every name without a branch, including old_ names and _action.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
