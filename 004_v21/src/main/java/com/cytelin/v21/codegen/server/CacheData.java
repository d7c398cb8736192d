/*
 * Holds one cache record on the server side. Each field is paired with an old_ copy, and isChanged
 * tests for a change by comparing the two. Equality and hashing use id alone. The XML and CSV
 * methods all delegate to one CacheMappedConverter, which is created on first use and shared by
 * every instance.
 */
package com.cytelin.v21.codegen.server;

import com.cytelin.v21.codegen.xml.CacheMappedConverter;

import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicServerData;
import uk.co.calvanex.system.common.OpaqueData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.IMappedConverter;
import uk.co.calvanex.util.LocalDateTime;
import uk.co.calvanex.util.LocalTimestamp;

public class CacheData  extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	/**
	 * Static and filled in by the first conversion call on any instance; every later call reuses
	 * it.
	 */
	private static IMappedConverter mappedConverter = null;
	public BigDecimal cacheVersion = null;
	public BigDecimal old_cacheVersion = null;
	public LocalTimestamp creationDateTime = null;
	public LocalTimestamp old_creationDateTime = null;
	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal orgUnitId = null;
	public BigDecimal old_orgUnitId = null;
	/**
	 * Both start at the int minimum, so a record built with the no-argument constructor reports
	 * status as unchanged.
	 */
	public int status = -2147483648;
	public int old_status = -2147483648;
	public int _action;
	public Object _opaqueData;
	/**
	 * Sets each old_ value to its current value, so isChanged returns false for every field until
	 * one is reassigned.
	 */
	public CacheData(
		BigDecimal p_cacheVersion,LocalTimestamp p_creationDateTime,BigDecimal p_id,BigDecimal p_orgUnitId,int p_status,int p__action,
		Object p__opaqueData)
	{
		this.old_cacheVersion = p_cacheVersion;
		this.cacheVersion = p_cacheVersion;
		this.old_creationDateTime = p_creationDateTime;
		this.creationDateTime = p_creationDateTime;
		this.old_id = p_id;
		this.id = p_id;
		this.old_orgUnitId = p_orgUnitId;
		this.orgUnitId = p_orgUnitId;
		this.old_status = p_status;
		this.status = p_status;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	/**
	 * Takes old and new values separately, so a record can be built already showing changes.
	 */
	public CacheData(
		BigDecimal p_cacheVersion,BigDecimal p_old_cacheVersion,LocalTimestamp p_creationDateTime,LocalTimestamp p_old_creationDateTime,BigDecimal p_id,BigDecimal p_old_id,BigDecimal p_orgUnitId,BigDecimal p_old_orgUnitId,int p_status,int p_old_status,
		int p__action,Object p__opaqueData)
	{
		this.cacheVersion = p_cacheVersion;
		this.old_cacheVersion = p_old_cacheVersion;
		this.creationDateTime = p_creationDateTime;
		this.old_creationDateTime = p_old_creationDateTime;
		this.id = p_id;
		this.old_id = p_old_id;
		this.orgUnitId = p_orgUnitId;
		this.old_orgUnitId = p_old_orgUnitId;
		this.status = p_status;
		this.old_status = p_old_status;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	/**
	 * Same as the first constructor, with no opaque data.
	 */
	public CacheData(
		BigDecimal p_cacheVersion,LocalTimestamp p_creationDateTime,BigDecimal p_id,BigDecimal p_orgUnitId,int p_status,int p__action)
	{
		this(p_cacheVersion,p_creationDateTime,p_id,p_orgUnitId,p_status,p__action,null);
	}

	/**
	 * All object fields stay null and _action is 0.
	 */
	public CacheData()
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
		return(".Cache");
	}

	/**
	 * Only id decides equality, so two records with the same id but a different status or version
	 * are equal, and two records with null ids are equal.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof CacheData))
		{
			return(false);
		}
		CacheData another = (CacheData)obj;
		if(id == null)
		{
			if(another.id != null)
			{
				return(false);
			}
		}
		else if(id.equals(another.id) == false)
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		// Matches equals: the id hash, or 0 when id is null.
		int hash = 0;
		if(id != null)
		{
			hash ^= id.hashCode();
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
		if(CacheData.mappedConverter == null)
		{
			CacheData.mappedConverter = new CacheMappedConverter();
		}
		CacheData.mappedConverter.convertToXmlEx(this,out,old);
	}

	public void toXml3(PrintWriter out,boolean old)
	{
		if(CacheData.mappedConverter == null)
		{
			CacheData.mappedConverter = new CacheMappedConverter();
		}
		CacheData.mappedConverter.convertToXml3(this,out,old);
	}

	public void toXmlOld(PrintWriter out)
	{
		if(CacheData.mappedConverter == null)
		{
			CacheData.mappedConverter = new CacheMappedConverter();
		}
		CacheData.mappedConverter.convertToXmlOld(this,out);
	}

	public void fromXmlEx(Hashtable values,int action)
	{
		if(CacheData.mappedConverter == null)
		{
			CacheData.mappedConverter = new CacheMappedConverter();
		}
		CacheData.mappedConverter.convertFromXmlEx(this,values,action);
	}

	public void toCSVHeader(PrintWriter out)
	{
		if(CacheData.mappedConverter == null)
		{
			CacheData.mappedConverter = new CacheMappedConverter();
		}
		CacheData.mappedConverter.toCSVHeader(out);
	}

	public void toCSV(PrintWriter out)
	{
		if(CacheData.mappedConverter == null)
		{
			CacheData.mappedConverter = new CacheMappedConverter();
		}
		CacheData.mappedConverter.toCSV(this,out);
	}

	public String toString()
	{
		String s = "CacheData:cacheVersion=" + this.cacheVersion + ":creationDateTime=" + this.creationDateTime + ":id=" + this.id + ":orgUnitId=" + this.orgUnitId + ":status=" + this.status;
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
	 * Returns true at the first changed name, so names after it are not checked. An empty vector
	 * gives false, and every element must be a String.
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

	/**
	 * A null current value counts as changed only when the old value is set; for example,
	 * orgUnitId null with old_orgUnitId 5 gives true.
	 */
	public boolean isChanged(String entityName) throws VException
	{
		if(entityName.equals("cacheVersion"))
		{
			if(this.cacheVersion == null)
			{
				return(this.old_cacheVersion != null);
			}
			return(this.cacheVersion.equals(this.old_cacheVersion) == false);
		}
		if(entityName.equals("creationDateTime"))
		{
			if(this.creationDateTime == null)
			{
				return(this.old_creationDateTime != null);
			}
			return(((LocalDateTime)this.creationDateTime).equals(this.old_creationDateTime) == false);
		}
		if(entityName.equals("id"))
		{
			if(this.id == null)
			{
				return(this.old_id != null);
			}
			return(this.id.equals(this.old_id) == false);
		}
		if(entityName.equals("orgUnitId"))
		{
			if(this.orgUnitId == null)
			{
				return(this.old_orgUnitId != null);
			}
			return(this.orgUnitId.equals(this.old_orgUnitId) == false);
		}
		if(entityName.equals("status"))
		{
			// status is a primitive, so plain inequality decides.
			return(this.status != this.old_status);
		}
		// Any name outside the five fields throws, including a name that differs only in case.
		throw new VException("ServerData - Name not found :" + entityName);
	}

}
