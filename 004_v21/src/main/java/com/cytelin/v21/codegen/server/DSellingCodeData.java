/*
 * Keeps a before-and-after snapshot of one selling code row, from its code, description and
 * product ids to status, region, mask and vending unit, and answers whether named fields changed.
 * Identity for equals and hashCode is the current id alone. XML and CSV output and filling from
 * parsed XML go through one converter built from this class and held in a static field, so the
 * format methods only forward. The action code can be read and replaced after construction.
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
 * Server-side change row of the corporate database for ".DSellingCode", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DSellingCodeData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String code = null;
	public String old_code = null;
	public String description = null;
	public String old_description = null;
	public BigDecimal prodId = null;
	public BigDecimal old_prodId = null;
	public BigDecimal prodUnitOfSaleId = null;
	public BigDecimal old_prodUnitOfSaleId = null;
	public BigDecimal valcIdStatus = null;
	public BigDecimal old_valcIdStatus = null;
	public BigDecimal createdAtId = null;
	public BigDecimal old_createdAtId = null;
	public BigDecimal geogRegionId = null;
	public BigDecimal old_geogRegionId = null;
	public String mask = null;
	public String old_mask = null;
	public BigDecimal valcId = null;
	public BigDecimal old_valcId = null;
	public BigDecimal vendingUnit = null;
	public BigDecimal old_vendingUnit = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * Sets five fields, each into both halves of its pair so none reports a change; valcIdStatus,
	 * createdAtId, geogRegionId, mask, valcId and vendingUnit stay null on both sides.
	 */
	public DSellingCodeData(BigDecimal p_id,String p_code,String p_description,BigDecimal p_prodId,BigDecimal p_prodUnitOfSaleId,int p__action,Object p__opaqueData)
	{
		this.old_id = p_id;
		this.id = p_id;
		this.old_code = p_code;
		this.code = p_code;
		this.old_description = p_description;
		this.description = p_description;
		this.old_prodId = p_prodId;
		this.prodId = p_prodId;
		this.old_prodUnitOfSaleId = p_prodUnitOfSaleId;
		this.prodUnitOfSaleId = p_prodUnitOfSaleId;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	/**
	 * Leaves every field null on both sides, so every name reports unchanged until assigned.
	 */
	public DSellingCodeData()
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
		return(".DSellingCode");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DSellingCodeData))
		{
			return(false);
		}
		DSellingCodeData another = (DSellingCodeData)obj;
		// Two null ids are equal; code, description and the other fields are ignored, so two
		// snapshots of one row compare equal.
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		// 0 for a null id, otherwise the id's hash, matching equals.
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
		if(DSellingCodeData.mappedConverter == null)
		{
			DSellingCodeData.mappedConverter = new FieldMappedConverter(DSellingCodeData.class);
		}
		return DSellingCodeData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// Defaults to the compact form.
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
		String s = "DSellingCodeData:";
		// Lists the five constructor fields, not the six others; the lcount part needs _opaqueData
		// to be an OpaqueData or the cast throws.
		s += "id=" + id + ":" + "code=" + code + ":" + "description=" + description + ":" + "prodId=" + prodId + ":" + "prodUnitOfSaleId=" + prodUnitOfSaleId;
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
		// Returns at the first changed name, so unknown names after it are never checked; an empty
		// list gives false.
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
			// BigDecimal.equals weighs scale, so an id moving from 12 to 12.0 counts as changed.
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("code"))
		{
			// Null on both sides is unchanged, null on one side is changed.
			return(code == null ? old_code != null : !code.equals(old_code));
		}
		if(p_name.equals("description"))
		{
			return(description == null ? old_description != null : !description.equals(old_description));
		}
		if(p_name.equals("prodId"))
		{
			return(prodId == null ? old_prodId != null : !prodId.equals(old_prodId));
		}
		if(p_name.equals("prodUnitOfSaleId"))
		{
			return(prodUnitOfSaleId == null ? old_prodUnitOfSaleId != null : !prodUnitOfSaleId.equals(old_prodUnitOfSaleId));
		}
		if(p_name.equals("valcIdStatus"))
		{
			return(valcIdStatus == null ? old_valcIdStatus != null : !valcIdStatus.equals(old_valcIdStatus));
		}
		if(p_name.equals("createdAtId"))
		{
			return(createdAtId == null ? old_createdAtId != null : !createdAtId.equals(old_createdAtId));
		}
		if(p_name.equals("geogRegionId"))
		{
			return(geogRegionId == null ? old_geogRegionId != null : !geogRegionId.equals(old_geogRegionId));
		}
		if(p_name.equals("mask"))
		{
			return(mask == null ? old_mask != null : !mask.equals(old_mask));
		}
		if(p_name.equals("valcId"))
		{
			return(valcId == null ? old_valcId != null : !valcId.equals(old_valcId));
		}
		if(p_name.equals("vendingUnit"))
		{
			return(vendingUnit == null ? old_vendingUnit != null : !vendingUnit.equals(old_vendingUnit));
		}
		// Only the eleven field names above are accepted, exactly and case-sensitively; old_ names
		// land here too.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
