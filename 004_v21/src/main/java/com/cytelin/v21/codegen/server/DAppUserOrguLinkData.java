/*
 * Holds one change row linking an application user to an org unit, with permission flags and an
 * old_ twin for each value. equals compares the appUserId and orgUnitId pair, while hashCode uses
 * appUserId alone. XML and CSV output go through one converter built on first use, and isChanged
 * covers every field the class declares.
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
 * Server-side change row of the corporate database for ".DAppUserOrguLink" (APP_USER_ORGU_LINK). Each field has an old_ twin
 * holding the value before the change.
 */
public class DAppUserOrguLinkData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal appUserId = null;
	public BigDecimal old_appUserId = null;
	public BigDecimal orgUnitId = null;
	public BigDecimal old_orgUnitId = null;
	/**
	 * The flags have no initialiser, so both copies start false until they are set.
	 */
	public boolean preferred;
	public boolean old_preferred;
	public boolean create;
	public boolean old_create;
	public boolean read;
	public boolean old_read;
	public boolean update;
	public boolean old_update;
	public boolean delete;
	public boolean old_delete;
	public boolean cascade;
	public boolean old_cascade;
	public boolean block;
	public boolean old_block;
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
		return(".DAppUserOrguLink");
	}

	public boolean equals(Object obj)
	{
		// Both ids must match, with null matching null; the preferred and permission flags never
		// affect equality.
		return(obj instanceof DAppUserOrguLinkData && (appUserId == null ? ((DAppUserOrguLinkData)obj).appUserId == null : appUserId.equals(((DAppUserOrguLinkData)obj).appUserId)) && (orgUnitId == null ? ((DAppUserOrguLinkData)obj).orgUnitId == null : orgUnitId.equals(((DAppUserOrguLinkData)obj).orgUnitId)));
	}

	public int hashCode()
	{
		// Hashes only appUserId, which stays consistent with equals because equal rows share
		// appUserId. Every link of the same user gets the same hash whatever the org unit, and a
		// null appUserId gives 0.
		return(appUserId == null ? 0 : appUserId.hashCode());
	}

	private static IMappedConverter converter()
	{
		if(DAppUserOrguLinkData.mappedConverter == null)
		{
			DAppUserOrguLinkData.mappedConverter = new FieldMappedConverter(DAppUserOrguLinkData.class);
		}
		return DAppUserOrguLinkData.mappedConverter;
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
		// Prints only appUserId, so two links of one user to different units give the same text.
		return("DAppUserOrguLinkData:appUserId=" + appUserId);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Returns at the first name that reports a change; with an empty Vector the result is
		// false.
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
		if(p_name.equals("appUserId"))
		{
			return(appUserId == null ? old_appUserId != null : !appUserId.equals(old_appUserId));
		}
		if(p_name.equals("orgUnitId"))
		{
			return(orgUnitId == null ? old_orgUnitId != null : !orgUnitId.equals(old_orgUnitId));
		}
		if(p_name.equals("preferred"))
		{
			// Each flag is compared by value, so a change either way counts as changed.
			return(preferred != old_preferred);
		}
		if(p_name.equals("create"))
		{
			return(create != old_create);
		}
		if(p_name.equals("read"))
		{
			return(read != old_read);
		}
		if(p_name.equals("update"))
		{
			return(update != old_update);
		}
		if(p_name.equals("delete"))
		{
			return(delete != old_delete);
		}
		if(p_name.equals("cascade"))
		{
			return(cascade != old_cascade);
		}
		if(p_name.equals("block"))
		{
			return(block != old_block);
		}
		// Reached for any name not matched above, including ones that differ only in case; a null
		// name has already thrown NullPointerException.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
