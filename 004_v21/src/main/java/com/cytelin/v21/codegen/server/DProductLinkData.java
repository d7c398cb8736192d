/*
 * Holds one product link row whose current fields each have an old_ twin, and tests named fields
 * for change between them. The three-key constructor copies source, target and type into both
 * twins and leaves quantity, sequenceNr, unitOfMeasure and kitOnly at their defaults, so a fresh
 * row reports no change. Identity is the triple source, target and type, used alike by equals and
 * hashCode. Serialisation to XML and CSV goes through one FieldMappedConverter, kept in a static
 * field and made on first use.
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
 * Server-side change row of the corporate database for ".DProductLink", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DProductLinkData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal source = null;
	public BigDecimal old_source = null;
	public BigDecimal target = null;
	public BigDecimal old_target = null;
	public BigDecimal type = null;
	public BigDecimal old_type = null;
	public Integer quantity = null;
	public Integer old_quantity = null;
	/**
	 * Primitive, so kitOnly and its twin start false and can never be null.
	 */
	public boolean kitOnly;
	public boolean old_kitOnly;
	public Integer sequenceNr = null;
	public Integer old_sequenceNr = null;
	public BigDecimal unitOfMeasure = null;
	public BigDecimal old_unitOfMeasure = null;
	public int _action;
	public Object _opaqueData;

	public DProductLinkData(BigDecimal p_source,BigDecimal p_target,BigDecimal p_type,int p__action,Object p__opaqueData)
	{
		// Old and current values start equal, so isChanged reports false for all three keys until
		// a current value is reassigned.
		this.old_source = p_source;
		this.source = p_source;
		this.old_target = p_target;
		this.target = p_target;
		this.old_type = p_type;
		this.type = p_type;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DProductLinkData()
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
		return(".DProductLink");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DProductLinkData))
		{
			return(false);
		}
		DProductLinkData another = (DProductLinkData)obj;
		// Keys are checked in order and the first mismatch returns false; a null key matches only
		// null.
		if(source == null ? another.source != null : !source.equals(another.source))
		{
			return(false);
		}
		if(target == null ? another.target != null : !target.equals(another.target))
		{
			return(false);
		}
		if(type == null ? another.type != null : !type.equals(another.type))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		// XOR ignores order: source 4 with target 9 hashes the same as source 9 with target 4,
		// though equals tells the two apart.
		int hash = 0;
		if(source != null)
		{
			hash ^= source.hashCode();
		}
		if(target != null)
		{
			hash ^= target.hashCode();
		}
		if(type != null)
		{
			hash ^= type.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DProductLinkData.mappedConverter == null)
		{
			DProductLinkData.mappedConverter = new FieldMappedConverter(DProductLinkData.class);
		}
		return DProductLinkData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// Defaults to compact output.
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
		String s = "DProductLinkData:";
		s += "source=" + source + ":" + "target=" + target + ":" + "type=" + type;
		if(_opaqueData != null)
		{
			// The cast assumes that _opaqueData, when non-null, is an OpaqueData.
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
		// Short-circuits on the first changed name; an empty list returns false.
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
		// Only the key fields source, target and type are recognised; quantity, kitOnly and the
		// rest throw VException like any unknown name.
		if(p_name.equals("source"))
		{
			return(source == null ? old_source != null : !source.equals(old_source));
		}
		if(p_name.equals("target"))
		{
			return(target == null ? old_target != null : !target.equals(old_target));
		}
		if(p_name.equals("type"))
		{
			return(type == null ? old_type != null : !type.equals(old_type));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
