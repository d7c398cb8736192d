/*
 * Carries one changed .DAccessPointRoleLink row keyed by the pair accessPoint and role, with the
 * create, read, update and delete flags stored alongside. isChanged compares only the two key
 * fields with their old_ values and throws VException for any other name, the flags included.
 * equals and hashCode use both key fields. XML and CSV work goes to a per-class
 * FieldMappedConverter built on first use.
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
 * Server-side change row of the corporate database for ".DAccessPointRoleLink", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DAccessPointRoleLinkData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal accessPoint = null;
	public BigDecimal old_accessPoint = null;
	public BigDecimal role = null;
	public BigDecimal old_role = null;
	public boolean create;
	public boolean old_create;
	public boolean read;
	public boolean old_read;
	public boolean update;
	public boolean old_update;
	public boolean delete;
	public boolean old_delete;
	public int _action;
	/**
	 * When this is non-null, toString casts it to OpaqueData, so it must hold an OpaqueData or
	 * toString throws ClassCastException.
	 */
	public Object _opaqueData;

	/**
	 * Sets only the key pair, putting each value into both its new field and its old_ field. The
	 * four flags keep Java's default of false on both sides.
	 */
	public DAccessPointRoleLinkData(BigDecimal p_accessPoint,BigDecimal p_role,int p__action,Object p__opaqueData)
	{
		this.old_accessPoint = p_accessPoint;
		this.accessPoint = p_accessPoint;
		this.old_role = p_role;
		this.role = p_role;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DAccessPointRoleLinkData()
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
		return(".DAccessPointRoleLink");
	}

	/**
	 * Equal only when both accessPoint and role match, with null matching null; the flags are
	 * ignored. BigDecimal.equals counts scale, so role 2 and role 2.00 differ.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DAccessPointRoleLinkData))
		{
			return(false);
		}
		DAccessPointRoleLinkData another = (DAccessPointRoleLinkData)obj;
		if(accessPoint == null ? another.accessPoint != null : !accessPoint.equals(another.accessPoint))
		{
			return(false);
		}
		if(role == null ? another.role != null : !role.equals(another.role))
		{
			return(false);
		}
		return(true);
	}

	/**
	 * XORs the two key hashes. Because XOR is symmetric, (3, 7) and (7, 3) share a hash, and equal
	 * values cancel to 0; equals still tells these rows apart.
	 */
	public int hashCode()
	{
		int hash = 0;
		if(accessPoint != null)
		{
			hash ^= accessPoint.hashCode();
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
		if(DAccessPointRoleLinkData.mappedConverter == null)
		{
			DAccessPointRoleLinkData.mappedConverter = new FieldMappedConverter(DAccessPointRoleLinkData.class);
		}
		return DAccessPointRoleLinkData.mappedConverter;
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
		String s = "DAccessPointRoleLinkData:";
		s += "accessPoint=" + accessPoint + ":" + "role=" + role;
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
	 * Returns true at the first changed name, and an empty vector gives false.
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
	 * Null-safe: a null accessPoint counts as unchanged only when old_accessPoint is also null.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("accessPoint"))
		{
			return(accessPoint == null ? old_accessPoint != null : !accessPoint.equals(old_accessPoint));
		}
		if(p_name.equals("role"))
		{
			return(role == null ? old_role != null : !role.equals(old_role));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
