/*
 * Holds one change row linking an application user to a role, with a trainingMode flag and old_
 * twins for the earlier values. The four-argument constructor copies appUser and role into both
 * copies, and equality and hashing use that pair. XML and CSV go through one converter that is
 * created on first use and shared, and isChanged handles the three declared fields.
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
 * Server-side change row of the corporate database for ".DAppUserRoleLink", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DAppUserRoleLinkData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal appUser = null;
	public BigDecimal old_appUser = null;
	public BigDecimal role = null;
	public BigDecimal old_role = null;
	/**
	 * No initialiser, so both copies start false and count as unchanged.
	 */
	public boolean trainingMode;
	public boolean old_trainingMode;
	public int _action;
	public Object _opaqueData;

	/**
	 * appUser and role go into both the current and old_ fields, so isChanged reports false for
	 * them until one is reassigned; trainingMode keeps its default.
	 */
	public DAppUserRoleLinkData(BigDecimal p_appUser,BigDecimal p_role,int p__action,Object p__opaqueData)
	{
		this.old_appUser = p_appUser;
		this.appUser = p_appUser;
		this.old_role = p_role;
		this.role = p_role;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DAppUserRoleLinkData()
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
		return(".DAppUserRoleLink");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DAppUserRoleLinkData))
		{
			return(false);
		}
		DAppUserRoleLinkData another = (DAppUserRoleLinkData)obj;
		// Both fields are compared null-safely and both must match; trainingMode and the opaque
		// data are ignored.
		if(appUser == null ? another.appUser != null : !appUser.equals(another.appUser))
		{
			return(false);
		}
		if(role == null ? another.role != null : !role.equals(another.role))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		// XORs the hashes of appUser and role, skipping nulls. Equal values cancel out, so an
		// appUser and a role that hold the same number give a hash of 0.
		int hash = 0;
		if(appUser != null)
		{
			hash ^= appUser.hashCode();
		}
		if(role != null)
		{
			hash ^= role.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DAppUserRoleLinkData.mappedConverter == null)
		{
			DAppUserRoleLinkData.mappedConverter = new FieldMappedConverter(DAppUserRoleLinkData.class);
		}
		return DAppUserRoleLinkData.mappedConverter;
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
		// Shows appUser and role, and adds lcount only when opaque data is present.
		String s = "DAppUserRoleLinkData:";
		s += "appUser=" + appUser + ":" + "role=" + role;
		if(_opaqueData != null)
		{
			// Expects a non-null _opaqueData to be an OpaqueData; any other type throws
			// ClassCastException.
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
		// Short-circuits on the first changed name, so later names are not validated; a null
		// Vector throws NullPointerException.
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
		if(p_name.equals("appUser"))
		{
			// BigDecimal.equals counts scale, so an old value of 3 and a new value of 3.0 report a
			// change even though they are numerically equal.
			return(appUser == null ? old_appUser != null : !appUser.equals(old_appUser));
		}
		if(p_name.equals("role"))
		{
			return(role == null ? old_role != null : !role.equals(old_role));
		}
		if(p_name.equals("trainingMode"))
		{
			return(trainingMode != old_trainingMode);
		}
		// Any name other than appUser, role or trainingMode ends here with a VException.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
