/*
 * Keeps one ".DGeogRegionProductLink" change row: five BigDecimal fields plus the int limitFactor,
 * each paired with an old_ value, along with an action code and an opaque object. The keyed
 * constructor fills the five BigDecimal pairs alike and leaves limitFactor at its starting value.
 * isChanged tests any of the six names, comparing objects with a null-safe equals and limitFactor
 * with plain inequality. Identity is id alone, and XML and CSV work goes through one shared
 * converter.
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
 * Server-side change row of the corporate database for ".DGeogRegionProductLink", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DGeogRegionProductLinkData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal geogRegion = null;
	public BigDecimal old_geogRegion = null;
	public BigDecimal limitId = null;
	public BigDecimal old_limitId = null;
	public BigDecimal product = null;
	public BigDecimal old_product = null;
	public BigDecimal valCode = null;
	public BigDecimal old_valCode = null;
	/**
	 * Both start at Integer.MIN_VALUE and the constructor does not set them, so they stay equal
	 * until one is assigned.
	 */
	public int limitFactor = Integer.MIN_VALUE;
	public int old_limitFactor = Integer.MIN_VALUE;
	public int _action;
	public Object _opaqueData;

	/**
	 * Same pattern for each BigDecimal: the current and old_ fields get one value, so no field
	 * reads as changed at first.
	 */
	public DGeogRegionProductLinkData(BigDecimal p_id,BigDecimal p_geogRegion,BigDecimal p_limitId,BigDecimal p_product,BigDecimal p_valCode,int p__action,Object p__opaqueData)
	{
		this.old_id = p_id;
		this.id = p_id;
		this.old_geogRegion = p_geogRegion;
		this.geogRegion = p_geogRegion;
		this.old_limitId = p_limitId;
		this.limitId = p_limitId;
		this.old_product = p_product;
		this.product = p_product;
		this.old_valCode = p_valCode;
		this.valCode = p_valCode;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DGeogRegionProductLinkData()
	{
	}

	public int action()
	{
		return(this._action);
	}

	/**
	 * Replaces the code that action() returns.
	 */
	public void updateAction(int p_action)
	{
		this._action = p_action;
	}

	public String serverClass()
	{
		return(".DGeogRegionProductLink");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DGeogRegionProductLinkData))
		{
			return(false);
		}
		DGeogRegionProductLinkData another = (DGeogRegionProductLinkData)obj;
		// product, valCode and limitFactor have no effect here; only id is compared.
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
			// Hash depends on id only, so it stays consistent with equals; a null id gives 0.
			hash ^= id.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DGeogRegionProductLinkData.mappedConverter == null)
		{
			DGeogRegionProductLinkData.mappedConverter = new FieldMappedConverter(DGeogRegionProductLinkData.class);
		}
		return DGeogRegionProductLinkData.mappedConverter;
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
		String s = "DGeogRegionProductLinkData:";
		// limitFactor is left out of this text; only the five constructor fields appear.
		s += "id=" + id + ":" + "geogRegion=" + geogRegion + ":" + "limitId=" + limitId + ":" + "product=" + product + ":" + "valCode=" + valCode;
		if(_opaqueData != null)
		{
			// Needs _opaqueData to be an OpaqueData, or the cast throws.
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
		// Stops at the first changed name; when none has changed, each name is tested in turn and
		// an unknown one throws.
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
		if(p_name.equals("geogRegion"))
		{
			return(geogRegion == null ? old_geogRegion != null : !geogRegion.equals(old_geogRegion));
		}
		if(p_name.equals("limitId"))
		{
			return(limitId == null ? old_limitId != null : !limitId.equals(old_limitId));
		}
		if(p_name.equals("product"))
		{
			return(product == null ? old_product != null : !product.equals(old_product));
		}
		if(p_name.equals("valCode"))
		{
			return(valCode == null ? old_valCode != null : !valCode.equals(old_valCode));
		}
		if(p_name.equals("limitFactor"))
		{
			// Plain int comparison: 3 against an old 3 is unchanged, and 4 against an old 3 is
			// changed; MIN_VALUE on both sides reads as unchanged.
			return(limitFactor != old_limitFactor);
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
