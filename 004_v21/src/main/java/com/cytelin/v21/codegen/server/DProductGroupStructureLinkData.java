/*
 * Represents one .DProductGroupStructureLink change row. It joins the child, productGroupType,
 * productGroup and productGroupStructure ids, and adds id, parent, displaySequence and
 * canBeRanged, each with an old_ copy. The four joining ids form the row key: the constructor
 * seeds them on both sides, and equals, hashCode and toString use them alone. isChanged accepts
 * every declared field. XML and CSV conversion goes through one FieldMappedConverter, created on
 * first use and shared by the class.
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
 * Server-side change row of the corporate database for ".DProductGroupStructureLink", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DProductGroupStructureLinkData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal child = null;
	public BigDecimal old_child = null;
	public BigDecimal productGroupType = null;
	public BigDecimal old_productGroupType = null;
	public BigDecimal productGroup = null;
	public BigDecimal old_productGroup = null;
	public BigDecimal productGroupStructure = null;
	public BigDecimal old_productGroupStructure = null;
	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal parent = null;
	public BigDecimal old_parent = null;
	/**
	 * Starts at Integer.MIN_VALUE on both sides, and the constructor leaves it there, so it reads
	 * as unchanged until one side is set.
	 */
	public int displaySequence = Integer.MIN_VALUE;
	public int old_displaySequence = Integer.MIN_VALUE;
	public boolean canBeRanged;
	public boolean old_canBeRanged;
	public int _action;
	public Object _opaqueData;

	/**
	 * Seeds the four key ids into the current and old_ fields alike, so they start unchanged; id,
	 * parent, displaySequence and canBeRanged keep their defaults.
	 */
	public DProductGroupStructureLinkData(BigDecimal p_child,BigDecimal p_productGroupType,BigDecimal p_productGroup,BigDecimal p_productGroupStructure,int p__action,Object p__opaqueData)
	{
		this.old_child = p_child;
		this.child = p_child;
		this.old_productGroupType = p_productGroupType;
		this.productGroupType = p_productGroupType;
		this.old_productGroup = p_productGroup;
		this.productGroup = p_productGroup;
		this.old_productGroupStructure = p_productGroupStructure;
		this.productGroupStructure = p_productGroupStructure;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	/**
	 * Leaves every field at its declared default, to be filled through fromXmlEx or by direct
	 * writes.
	 */
	public DProductGroupStructureLinkData()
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
		return(".DProductGroupStructureLink");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DProductGroupStructureLinkData))
		{
			return(false);
		}
		DProductGroupStructureLinkData another = (DProductGroupStructureLinkData)obj;
		// Each of the four key ids must match in turn, with null matching null and
		// BigDecimal.equals deciding otherwise; the first mismatch returns false, and id and
		// parent are ignored.
		if(child == null ? another.child != null : !child.equals(another.child))
		{
			return(false);
		}
		if(productGroupType == null ? another.productGroupType != null : !productGroupType.equals(another.productGroupType))
		{
			return(false);
		}
		if(productGroup == null ? another.productGroup != null : !productGroup.equals(another.productGroup))
		{
			return(false);
		}
		if(productGroupStructure == null ? another.productGroupStructure != null : !productGroupStructure.equals(another.productGroupStructure))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		// XORs the hashes of the non-null key ids, so position does not matter: child 1 with
		// productGroup 2 hashes the same as child 2 with productGroup 1, while equals still tells
		// the two apart.
		int hash = 0;
		if(child != null)
		{
			hash ^= child.hashCode();
		}
		if(productGroupType != null)
		{
			hash ^= productGroupType.hashCode();
		}
		if(productGroup != null)
		{
			hash ^= productGroup.hashCode();
		}
		if(productGroupStructure != null)
		{
			hash ^= productGroupStructure.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DProductGroupStructureLinkData.mappedConverter == null)
		{
			DProductGroupStructureLinkData.mappedConverter = new FieldMappedConverter(DProductGroupStructureLinkData.class);
		}
		return DProductGroupStructureLinkData.mappedConverter;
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
		String s = "DProductGroupStructureLinkData:";
		s += "child=" + child + ":" + "productGroupType=" + productGroupType + ":" + "productGroup=" + productGroup + ":" + "productGroupStructure=" + productGroupStructure;
		if(_opaqueData != null)
		{
			// The payload, when present, must be an OpaqueData, or the cast throws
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
		// Returns true at the first changed name; an empty Vector gives false.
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
		if(p_name.equals("child"))
		{
			// A value against null on either side is a change, and 3 becoming 3.0 also counts,
			// because BigDecimal.equals compares scale.
			return(child == null ? old_child != null : !child.equals(old_child));
		}
		if(p_name.equals("productGroupType"))
		{
			return(productGroupType == null ? old_productGroupType != null : !productGroupType.equals(old_productGroupType));
		}
		if(p_name.equals("productGroup"))
		{
			return(productGroup == null ? old_productGroup != null : !productGroup.equals(old_productGroup));
		}
		if(p_name.equals("productGroupStructure"))
		{
			return(productGroupStructure == null ? old_productGroupStructure != null : !productGroupStructure.equals(old_productGroupStructure));
		}
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("parent"))
		{
			return(parent == null ? old_parent != null : !parent.equals(old_parent));
		}
		if(p_name.equals("displaySequence"))
		{
			// Plain int comparison; a value still at Integer.MIN_VALUE on both sides reads as
			// unchanged.
			return(displaySequence != old_displaySequence);
		}
		if(p_name.equals("canBeRanged"))
		{
			return(canBeRanged != old_canBeRanged);
		}
		// Only the eight declared field names are matched, case-sensitively; any other name throws
		// VException.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
