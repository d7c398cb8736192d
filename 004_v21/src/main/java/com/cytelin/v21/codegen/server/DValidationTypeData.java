/*
 * Holds one validation-type row: id and constant with old_ twins, an action code and opaque data.
 * XML and CSV go through one FieldMappedConverter shared by all instances. Equality and hashing
 * use id only, and isChanged compares id or constant with its twin.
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
 * Server-side change row of the corporate database for ".DValidationType", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DValidationTypeData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	/**
	 * Integer.MIN_VALUE means no value; the constructor leaves constant and its twin at it, and
	 * compact XML skips it.
	 */
	public int constant = Integer.MIN_VALUE;
	public int old_constant = Integer.MIN_VALUE;
	public int _action;
	public Object _opaqueData;

	/**
	 * id and old_id get the same value, so isChanged("id") stays false until id is reassigned.
	 */
	public DValidationTypeData(BigDecimal p_id,int p__action,Object p__opaqueData)
	{
		this.old_id = p_id;
		this.id = p_id;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DValidationTypeData()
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
		return(".DValidationType");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DValidationTypeData))
		{
			return(false);
		}
		DValidationTypeData another = (DValidationTypeData)obj;
		// Null-aware match on id; constant plays no part.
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
			// With a null id the hash stays 0.
			hash ^= id.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DValidationTypeData.mappedConverter == null)
		{
			DValidationTypeData.mappedConverter = new FieldMappedConverter(DValidationTypeData.class);
		}
		return DValidationTypeData.mappedConverter;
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
		// Writes old_id and old_constant under the names id and constant, always compact.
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
		String s = "DValidationTypeData:";
		s += "id=" + id;
		if(_opaqueData != null)
		{
			// A non-OpaqueData value in _opaqueData throws ClassCastException here.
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
		// Returns true at the first changed name; an empty vector gives false.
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
		if(p_name.equals("constant"))
		{
			// Example: constant 3 against old_constant Integer.MIN_VALUE counts as changed.
			return(constant != old_constant);
		}
		// Only id and constant are known; any other name throws.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
