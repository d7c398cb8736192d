/*
 * Holds one database configuration parameter on the server side, with an old_ copy of each field
 * that isChanged compares against. Two records are equal when parameterTypeCode and parameter
 * match, whatever their orguId or parameterValue. XML and CSV conversion go through a
 * DatabaseConfigMappedConverter, created on first use and shared by every instance.
 */
package com.cytelin.v21.codegen.server;

import com.cytelin.v21.codegen.xml.DatabaseConfigMappedConverter;

import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicServerData;
import uk.co.calvanex.system.common.OpaqueData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.IMappedConverter;

public class DatabaseConfigData  extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	/**
	 * Static, so the first conversion call on any instance creates it and every later call reuses
	 * it.
	 */
	private static IMappedConverter mappedConverter = null;
	public BigDecimal orguId = null;
	public BigDecimal old_orguId = null;
	public String parameter = null;
	public String old_parameter = null;
	public String parameterTypeCode = null;
	public String old_parameterTypeCode = null;
	public String parameterValue = null;
	public String old_parameterValue = null;
	public int _action;
	public Object _opaqueData;
	/**
	 * Copies each value into its old_ field as well, so a freshly built record reports no changes.
	 */
	public DatabaseConfigData(
		BigDecimal p_orguId,String p_parameter,String p_parameterTypeCode,String p_parameterValue,int p__action,Object p__opaqueData
		)
	{
		this.old_orguId = p_orguId;
		this.orguId = p_orguId;
		this.old_parameter = p_parameter;
		this.parameter = p_parameter;
		this.old_parameterTypeCode = p_parameterTypeCode;
		this.parameterTypeCode = p_parameterTypeCode;
		this.old_parameterValue = p_parameterValue;
		this.parameterValue = p_parameterValue;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	/**
	 * Takes old and new values separately, so the caller controls which fields isChanged reports.
	 */
	public DatabaseConfigData(
		BigDecimal p_orguId,BigDecimal p_old_orguId,String p_parameter,String p_old_parameter,String p_parameterTypeCode,String p_old_parameterTypeCode,String p_parameterValue,String p_old_parameterValue,
		int p__action,Object p__opaqueData)
	{
		this.orguId = p_orguId;
		this.old_orguId = p_old_orguId;
		this.parameter = p_parameter;
		this.old_parameter = p_old_parameter;
		this.parameterTypeCode = p_parameterTypeCode;
		this.old_parameterTypeCode = p_old_parameterTypeCode;
		this.parameterValue = p_parameterValue;
		this.old_parameterValue = p_old_parameterValue;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	/**
	 * Same as the first constructor, with no opaque data.
	 */
	public DatabaseConfigData(
		BigDecimal p_orguId,String p_parameter,String p_parameterTypeCode,String p_parameterValue,int p__action)
	{
		this(p_orguId,p_parameter,p_parameterTypeCode,p_parameterValue,p__action,null);
	}

	/**
	 * Leaves every field null and _action at 0.
	 */
	public DatabaseConfigData()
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
		return(".DatabaseConfig");
	}

	/**
	 * Ignores orguId and parameterValue, so records with the same type code and parameter are
	 * equal even across org units. A null field matches only null.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DatabaseConfigData))
		{
			return(false);
		}
		DatabaseConfigData another = (DatabaseConfigData)obj;
		if(parameterTypeCode == null)
		{
			if(another.parameterTypeCode != null)
			{
				return(false);
			}
		}
		else if(parameterTypeCode.equals(another.parameterTypeCode) == false)
		{
			return(false);
		}
		if(parameter == null)
		{
			if(another.parameter != null)
			{
				return(false);
			}
		}
		else if(parameter.equals(another.parameter) == false)
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		// Matches equals by XOR of the two string hashes. Equal strings cancel: parameterTypeCode
		// "A" and parameter "A" hash to 0, as do two null fields.
		int hash = 0;
		if(parameterTypeCode != null)
		{
			hash ^= parameterTypeCode.hashCode();
		}
		if(parameter != null)
		{
			hash ^= parameter.hashCode();
		}
		return(hash);
	}

	public void toXmlEx(PrintWriter out)
	{
		this.toXmlEx(out,true);
	}

	/**
	 * The old flag is passed on to the converter, which decides how the old_ values are written.
	 */
	public void toXmlEx(PrintWriter out,boolean old)
	{
		if(DatabaseConfigData.mappedConverter == null)
		{
			DatabaseConfigData.mappedConverter = new DatabaseConfigMappedConverter();
		}
		DatabaseConfigData.mappedConverter.convertToXmlEx(this,out,old);
	}

	public void toXml3(PrintWriter out,boolean old)
	{
		if(DatabaseConfigData.mappedConverter == null)
		{
			DatabaseConfigData.mappedConverter = new DatabaseConfigMappedConverter();
		}
		DatabaseConfigData.mappedConverter.convertToXml3(this,out,old);
	}

	public void toXmlOld(PrintWriter out)
	{
		if(DatabaseConfigData.mappedConverter == null)
		{
			DatabaseConfigData.mappedConverter = new DatabaseConfigMappedConverter();
		}
		DatabaseConfigData.mappedConverter.convertToXmlOld(this,out);
	}

	public void fromXmlEx(Hashtable values,int action)
	{
		if(DatabaseConfigData.mappedConverter == null)
		{
			DatabaseConfigData.mappedConverter = new DatabaseConfigMappedConverter();
		}
		DatabaseConfigData.mappedConverter.convertFromXmlEx(this,values,action);
	}

	public void toCSVHeader(PrintWriter out)
	{
		if(DatabaseConfigData.mappedConverter == null)
		{
			DatabaseConfigData.mappedConverter = new DatabaseConfigMappedConverter();
		}
		DatabaseConfigData.mappedConverter.toCSVHeader(out);
	}

	public void toCSV(PrintWriter out)
	{
		if(DatabaseConfigData.mappedConverter == null)
		{
			DatabaseConfigData.mappedConverter = new DatabaseConfigMappedConverter();
		}
		DatabaseConfigData.mappedConverter.toCSV(this,out);
	}

	public String toString()
	{
		String s = "DatabaseConfigData:orguId=" + this.orguId + ":parameter=" + this.parameter + ":parameterTypeCode=" + this.parameterTypeCode + ":parameterValue=" + this.parameterValue;
		// Opaque data must be an OpaqueData, otherwise the cast throws ClassCastException.
		if(this._opaqueData != null)
		{
			s = s + ":lcount=" + ((OpaqueData)this._opaqueData).lcount;
		}
		return(s);
	}

	public Object getOpaque()
	{
		return(this._opaqueData);
	}

	/**
	 * Stops at the first changed name; an empty vector gives false, and an unknown name throws
	 * only if it is reached.
	 */
	public boolean isChanged(Vector entities) throws VException
	{
		int size = entities.size();
		for(int i = 0;i < size;i++)
		{
			if(isChanged((String)entities.elementAt(i)) == true)
			{
				return(true);
			}
		}
		return(false);
	}

	public boolean isChanged(String entityName) throws VException
	{
		if(entityName.equals("orguId"))
		{
			// A null current value counts as changed only when the old value is set; two nulls are
			// unchanged.
			if(this.orguId == null)
			{
				return(this.old_orguId != null);
			}
			return(this.orguId.equals(this.old_orguId) == false);
		}
		if(entityName.equals("parameter"))
		{
			if(this.parameter == null)
			{
				return(this.old_parameter != null);
			}
			return(this.parameter.equals(this.old_parameter) == false);
		}
		if(entityName.equals("parameterTypeCode"))
		{
			if(this.parameterTypeCode == null)
			{
				return(this.old_parameterTypeCode != null);
			}
			return(this.parameterTypeCode.equals(this.old_parameterTypeCode) == false);
		}
		if(entityName.equals("parameterValue"))
		{
			if(this.parameterValue == null)
			{
				return(this.old_parameterValue != null);
			}
			return(this.parameterValue.equals(this.old_parameterValue) == false);
		}
		// Names must match the field names exactly; any other name throws.
		throw new VException("ServerData - Name not found :" + entityName);
	}

}
