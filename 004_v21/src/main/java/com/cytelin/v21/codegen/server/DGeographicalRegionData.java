/*
 * Holds one ".DGeographicalRegion" change row with id, code, parent, name and geogRegionType, each
 * beside an old_ value. No constructor is declared, so Java supplies an empty one and every field
 * starts null. equals and hashCode use id alone, written as single expressions, and isChanged
 * recognises all five names. XML and CSV conversion goes through one FieldMappedConverter kept per
 * class.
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
 * Server-side change row of the corporate database for ".DGeographicalRegion" (GEOG_REGION). Each field has an old_ twin
 * holding the value before the change.
 */
public class DGeographicalRegionData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String code = null;
	public String old_code = null;
	public BigDecimal parent = null;
	public BigDecimal old_parent = null;
	public String name = null;
	public String old_name = null;
	public BigDecimal geogRegionType = null;
	public BigDecimal old_geogRegionType = null;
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
		return(".DGeographicalRegion");
	}

	public boolean equals(Object obj)
	{
		// Same rule as the other rows: null ids match each other, and BigDecimal scale counts, so
		// 1 and 1.0 differ.
		return(obj instanceof DGeographicalRegionData && (id == null ? ((DGeographicalRegionData)obj).id == null : id.equals(((DGeographicalRegionData)obj).id)));
	}

	public int hashCode()
	{
		// Returns 0 for a null id and otherwise the id's own hash, which matches equals.
		return(id == null ? 0 : id.hashCode());
	}

	private static IMappedConverter converter()
	{
		// The converter is built on the first call and reused after that.
		if(DGeographicalRegionData.mappedConverter == null)
		{
			DGeographicalRegionData.mappedConverter = new FieldMappedConverter(DGeographicalRegionData.class);
		}
		return DGeographicalRegionData.mappedConverter;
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
		// Unlike the other rows, no lcount is printed and _opaqueData is never cast here.
		return("DGeographicalRegionData:id=" + id);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// An empty vector returns false; the first changed name stops the loop.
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
		if(p_name.equals("code"))
		{
			// code and name are Strings, so the match is exact and case-sensitive.
			return(code == null ? old_code != null : !code.equals(old_code));
		}
		if(p_name.equals("parent"))
		{
			return(parent == null ? old_parent != null : !parent.equals(old_parent));
		}
		if(p_name.equals("name"))
		{
			return(name == null ? old_name != null : !name.equals(old_name));
		}
		if(p_name.equals("geogRegionType"))
		{
			return(geogRegionType == null ? old_geogRegionType != null : !geogRegionType.equals(old_geogRegionType));
		}
		// Any name outside the five fields ends here with VException.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
