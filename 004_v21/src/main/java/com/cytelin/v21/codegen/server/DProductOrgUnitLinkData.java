/*
 * Holds one link row keyed by handling, orguId and prodId, with every field paired with an old_
 * twin recording its earlier value. The three-key constructor seeds those keys in both twins and
 * leaves the rest at defaults. Identity rests on the same three keys for equals and hashCode.
 * isChanged tracks the keys plus priceConstant and valcIdStatus and rejects other names.
 * Conversion to XML and CSV runs through a FieldMappedConverter, created on first use and shared
 * through a static field.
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
 * Server-side change row of the corporate database for ".DProductOrgUnitLink", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DProductOrgUnitLinkData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	/**
	 * handling is one of the three identity keys, together with orguId and prodId.
	 */
	public BigDecimal handling = null;
	public BigDecimal old_handling = null;
	public BigDecimal orguId = null;
	public BigDecimal old_orguId = null;
	public BigDecimal prodId = null;
	public BigDecimal old_prodId = null;
	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal valcIdStatus = null;
	public BigDecimal old_valcIdStatus = null;
	public BigDecimal priceConstant = null;
	public BigDecimal old_priceConstant = null;
	/**
	 * The explicit false matches the Java default that the other booleans get, so every flag
	 * starts false.
	 */
	public boolean normallyAvailable = false;
	public boolean old_normallyAvailable = false;
	public boolean normalStock = false;
	public boolean old_normalStock = false;
	public boolean discountable;
	public boolean old_discountable;
	public boolean extraRefund;
	public boolean old_extraRefund;
	public boolean forceQuantity;
	public boolean old_forceQuantity;
	public boolean prePriced;
	public boolean old_prePriced;
	/**
	 * Integer.MIN_VALUE and NEGATIVE_INFINITY defaults keep unassigned numbers apart from a real
	 * 0.
	 */
	public int priceControl = Integer.MIN_VALUE;
	public int old_priceControl = Integer.MIN_VALUE;
	public int priceUpdateControl = Integer.MIN_VALUE;
	public int old_priceUpdateControl = Integer.MIN_VALUE;
	public boolean quantitySale;
	public boolean old_quantitySale;
	public boolean refundable;
	public boolean old_refundable;
	public int rentalConstant = Integer.MIN_VALUE;
	public int old_rentalConstant = Integer.MIN_VALUE;
	public boolean repeatSale;
	public boolean old_repeatSale;
	public BigDecimal selmId = null;
	public BigDecimal old_selmId = null;
	public boolean serviceTime;
	public boolean old_serviceTime;
	public BigDecimal staffDiscountCat = null;
	public BigDecimal old_staffDiscountCat = null;
	public boolean staffDiscountable;
	public boolean old_staffDiscountable;
	public double stockCountTolerance = Double.NEGATIVE_INFINITY;
	public double old_stockCountTolerance = Double.NEGATIVE_INFINITY;
	public String taxGroupList = null;
	public String old_taxGroupList = null;
	public BigDecimal valcIdProdRisk = null;
	public BigDecimal old_valcIdProdRisk = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * Only the three key pairs are set; priceConstant, valcIdStatus and all flags keep their
	 * defaults, so isChanged is false for every recognised name straight after construction.
	 */
	public DProductOrgUnitLinkData(BigDecimal p_handling,BigDecimal p_orguId,BigDecimal p_prodId,int p__action,Object p__opaqueData)
	{
		this.old_handling = p_handling;
		this.handling = p_handling;
		this.old_orguId = p_orguId;
		this.orguId = p_orguId;
		this.old_prodId = p_prodId;
		this.prodId = p_prodId;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DProductOrgUnitLinkData()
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
		return(".DProductOrgUnitLink");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DProductOrgUnitLinkData))
		{
			return(false);
		}
		DProductOrgUnitLinkData another = (DProductOrgUnitLinkData)obj;
		// Null matches only null, and BigDecimal scale counts, so orguId 5 and 5.00 make different
		// rows.
		if(handling == null ? another.handling != null : !handling.equals(another.handling))
		{
			return(false);
		}
		if(orguId == null ? another.orguId != null : !orguId.equals(another.orguId))
		{
			return(false);
		}
		if(prodId == null ? another.prodId != null : !prodId.equals(another.prodId))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		int hash = 0;
		// Key hashes are XORed and null keys are skipped, so a row with all three keys null hashes
		// to 0.
		if(handling != null)
		{
			hash ^= handling.hashCode();
		}
		if(orguId != null)
		{
			hash ^= orguId.hashCode();
		}
		if(prodId != null)
		{
			hash ^= prodId.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DProductOrgUnitLinkData.mappedConverter == null)
		{
			// Built once; later calls return the same converter.
			DProductOrgUnitLinkData.mappedConverter = new FieldMappedConverter(DProductOrgUnitLinkData.class);
		}
		return DProductOrgUnitLinkData.mappedConverter;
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
		String s = "DProductOrgUnitLinkData:";
		s += "handling=" + handling + ":" + "orguId=" + orguId + ":" + "prodId=" + prodId;
		if(_opaqueData != null)
		{
			// The cast assumes a non-null _opaqueData is an OpaqueData.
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
		// Returns at the first changed name, so an unknown name after it never throws; an empty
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
		// The recognised names are the three keys, priceConstant and valcIdStatus; flags such as
		// refundable or priceControl throw VException like any unknown name.
		if(p_name.equals("handling"))
		{
			return(handling == null ? old_handling != null : !handling.equals(old_handling));
		}
		if(p_name.equals("orguId"))
		{
			return(orguId == null ? old_orguId != null : !orguId.equals(old_orguId));
		}
		if(p_name.equals("prodId"))
		{
			return(prodId == null ? old_prodId != null : !prodId.equals(old_prodId));
		}
		// A priceConstant that moves from null to 0 counts as a change, since only null on both
		// sides is unchanged.
		if(p_name.equals("priceConstant"))
		{
			return(priceConstant == null ? old_priceConstant != null : !priceConstant.equals(old_priceConstant));
		}
		if(p_name.equals("valcIdStatus"))
		{
			return(valcIdStatus == null ? old_valcIdStatus != null : !valcIdStatus.equals(old_valcIdStatus));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
