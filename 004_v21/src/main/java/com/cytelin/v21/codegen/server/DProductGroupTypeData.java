/*
 * Carries one .DProductGroupType change row keyed by groupStructureLink and level, with id,
 * levelName, levelDescription and parentGroupType as further fields, each beside an old_ copy. The
 * constructor seeds the two key fields on both sides, and equals, hashCode and toString use only
 * those two. isChanged covers every declared field. XML and CSV work is handed to one
 * FieldMappedConverter, built on first use and shared by all instances.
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
 * Server-side change row of the corporate database for ".DProductGroupType", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DProductGroupTypeData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal groupStructureLink = null;
	public BigDecimal old_groupStructureLink = null;
	/**
	 * level starts at Integer.MIN_VALUE on both sides, and that value takes part in equals and
	 * hashCode like any other.
	 */
	public int level = Integer.MIN_VALUE;
	public int old_level = Integer.MIN_VALUE;
	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String levelName = null;
	public String old_levelName = null;
	public String levelDescription = null;
	public String old_levelDescription = null;
	public BigDecimal parentGroupType = null;
	public BigDecimal old_parentGroupType = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * Copies groupStructureLink and level into both the current and the old_ fields, so both start
	 * unchanged; the other pairs keep their defaults.
	 */
	public DProductGroupTypeData(BigDecimal p_groupStructureLink,int p_level,int p__action,Object p__opaqueData)
	{
		this.old_groupStructureLink = p_groupStructureLink;
		this.groupStructureLink = p_groupStructureLink;
		this.old_level = p_level;
		this.level = p_level;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	/**
	 * Leaves every field at its declared default, to be filled through fromXmlEx or by direct
	 * writes.
	 */
	public DProductGroupTypeData()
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
		return(".DProductGroupType");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DProductGroupTypeData))
		{
			return(false);
		}
		DProductGroupTypeData another = (DProductGroupTypeData)obj;
		// The link id must match first, with null matching null and BigDecimal.equals deciding
		// otherwise, including scale.
		if(groupStructureLink == null ? another.groupStructureLink != null : !groupStructureLink.equals(another.groupStructureLink))
		{
			return(false);
		}
		// level is compared as a plain int, so rows with the same link but levels 2 and 3 differ.
		if(level != another.level)
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		int hash = 0;
		if(groupStructureLink != null)
		{
			hash ^= groupStructureLink.hashCode();
		}
		// Hashes level through its decimal string: level 3 becomes "3", whose hash is 51, and that
		// is XORed with the link's hash; equal levels give equal strings and so equal hashes.
		hash ^= String.valueOf(level).hashCode();
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DProductGroupTypeData.mappedConverter == null)
		{
			DProductGroupTypeData.mappedConverter = new FieldMappedConverter(DProductGroupTypeData.class);
		}
		return DProductGroupTypeData.mappedConverter;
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
		String s = "DProductGroupTypeData:";
		s += "groupStructureLink=" + groupStructureLink + ":" + "level=" + level;
		if(_opaqueData != null)
		{
			// Reached only with a payload, which must be an OpaqueData or the cast throws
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
		// Returns at the first changed name; an empty Vector yields false.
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
		if(p_name.equals("groupStructureLink"))
		{
			return(groupStructureLink == null ? old_groupStructureLink != null : !groupStructureLink.equals(old_groupStructureLink));
		}
		if(p_name.equals("level"))
		{
			// Plain int comparison with no null case.
			return(level != old_level);
		}
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("levelName"))
		{
			return(levelName == null ? old_levelName != null : !levelName.equals(old_levelName));
		}
		if(p_name.equals("levelDescription"))
		{
			return(levelDescription == null ? old_levelDescription != null : !levelDescription.equals(old_levelDescription));
		}
		if(p_name.equals("parentGroupType"))
		{
			return(parentGroupType == null ? old_parentGroupType != null : !parentGroupType.equals(old_parentGroupType));
		}
		// Any name outside the six declared fields throws VException; a null name fails earlier
		// with NullPointerException.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
