/*
 * Carries one changed .DAcquirer row keyed by id, with five string fields and an int codeLength.
 * isChanged knows all seven fields, compares each with its old_ value, and throws VException for
 * any other name. equals and hashCode look at the id only. XML and CSV conversion goes through a
 * per-class FieldMappedConverter built on first use.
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
 * Server-side change row of the corporate database for ".DAcquirer", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DAcquirerData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String name = null;
	public String old_name = null;
	public String nui = null;
	public String old_nui = null;
	public String nua = null;
	public String old_nua = null;
	public String phone1 = null;
	public String old_phone1 = null;
	public String phone2 = null;
	public String old_phone2 = null;
	/**
	 * Both sides start at Integer.MIN_VALUE, so codeLength reads as unchanged until one side is
	 * assigned. Setting codeLength to 4 while old_codeLength stays unset makes it changed.
	 */
	public int codeLength = Integer.MIN_VALUE;
	public int old_codeLength = Integer.MIN_VALUE;
	public int _action;
	/**
	 * toString casts this to OpaqueData when it is non-null, so only an OpaqueData may be stored
	 * here.
	 */
	public Object _opaqueData;

	/**
	 * Sets only the id, into both id and old_id. The strings stay null and codeLength stays at
	 * Integer.MIN_VALUE on both sides.
	 */
	public DAcquirerData(BigDecimal p_id,int p__action,Object p__opaqueData)
	{
		this.old_id = p_id;
		this.id = p_id;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DAcquirerData()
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
		return(".DAcquirer");
	}

	/**
	 * The id alone decides equality, so two acquirers with id 9 but different names are equal. Ids
	 * 9 and 9.0 are not equal, because BigDecimal.equals compares scale.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DAcquirerData))
		{
			return(false);
		}
		DAcquirerData another = (DAcquirerData)obj;
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	/**
	 * Returns 0 for a null id, otherwise the id's hash, which is consistent with equals.
	 */
	public int hashCode()
	{
		int hash = 0;
		if(id != null)
		{
			hash ^= id.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DAcquirerData.mappedConverter == null)
		{
			DAcquirerData.mappedConverter = new FieldMappedConverter(DAcquirerData.class);
		}
		return DAcquirerData.mappedConverter;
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
		String s = "DAcquirerData:";
		s += "id=" + id;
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
	 * An empty vector gives false. The loop returns at the first changed field, so
	 * ["name","bogus"] with a changed name returns true without throwing.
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
	 * Object fields compare null-safely, so null against null is unchanged, while codeLength
	 * compares as a plain int.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("name"))
		{
			return(name == null ? old_name != null : !name.equals(old_name));
		}
		if(p_name.equals("nui"))
		{
			return(nui == null ? old_nui != null : !nui.equals(old_nui));
		}
		if(p_name.equals("nua"))
		{
			return(nua == null ? old_nua != null : !nua.equals(old_nua));
		}
		if(p_name.equals("phone1"))
		{
			return(phone1 == null ? old_phone1 != null : !phone1.equals(old_phone1));
		}
		if(p_name.equals("phone2"))
		{
			return(phone2 == null ? old_phone2 != null : !phone2.equals(old_phone2));
		}
		if(p_name.equals("codeLength"))
		{
			return(codeLength != old_codeLength);
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
