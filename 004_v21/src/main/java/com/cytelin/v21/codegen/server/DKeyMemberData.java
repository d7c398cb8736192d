/*
 * Holds one key member row: each column's current value beside an old_ copy of the value before
 * the change, plus an action code and an opaque payload. Rows come from the keyed constructor,
 * which seeds id and keySetId into both copies, or from the no-argument constructor followed by
 * fromXmlEx, which hands parsed values to the class's shared FieldMappedConverter. Identity for
 * equals and hashCode is id alone, and isChanged recognises only id and keySetId.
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
 * Server-side change row of the corporate database for ".DKeyMember", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DKeyMemberData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal keySetId = null;
	public BigDecimal old_keySetId = null;
	/**
	 * Boxed like the other fields, so it can be null.
	 */
	public Integer button = null;
	public Integer old_button = null;
	public String imageUp = null;
	public String old_imageUp = null;
	public String imageDown = null;
	public String old_imageDown = null;
	public BigDecimal validationCodeId = null;
	public BigDecimal old_validationCodeId = null;
	public String data = null;
	public String old_data = null;
	public String label1 = null;
	public String old_label1 = null;
	public String label2 = null;
	public String old_label2 = null;
	public int _action;
	public Object _opaqueData;

	public DKeyMemberData(BigDecimal p_id,BigDecimal p_keySetId,int p__action,Object p__opaqueData)
	{
		// Same value on both sides: isChanged("id") is false right after construction; built with
		// id 6 and then given id 7, it becomes true.
		this.old_id = p_id;
		this.id = p_id;
		this.old_keySetId = p_keySetId;
		this.keySetId = p_keySetId;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DKeyMemberData()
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
		return(".DKeyMember");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DKeyMemberData))
		{
			return(false);
		}
		DKeyMemberData another = (DKeyMemberData)obj;
		// A null id equals only another null id; otherwise BigDecimal.equals decides, so 3 and
		// 3.00 differ.
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		int hash = 0;
		if(id != null)
		{
			// Matches equals: null gives 0, otherwise the BigDecimal hash.
			hash ^= id.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DKeyMemberData.mappedConverter == null)
		{
			DKeyMemberData.mappedConverter = new FieldMappedConverter(DKeyMemberData.class);
		}
		return DKeyMemberData.mappedConverter;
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
		String s = "DKeyMemberData:";
		// Prints id and keySetId; lcount is appended only when _opaqueData is set, and then it
		// must be an OpaqueData.
		s += "id=" + id + ":" + "keySetId=" + keySetId;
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

	public boolean isChanged(Vector p_names) throws VException
	{
		// Short-circuits on the first changed name, so an unrecognised name later in the list is
		// never checked.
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
		if(p_name.equals("keySetId"))
		{
			return(keySetId == null ? old_keySetId != null : !keySetId.equals(old_keySetId));
		}
		// Any name other than id or keySetId, for example label1, throws VException.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
