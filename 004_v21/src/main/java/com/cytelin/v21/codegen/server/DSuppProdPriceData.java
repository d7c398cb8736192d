/*
 * Carries one change record of sixteen fields, among them prodId, id, price, pricingPrice, several
 * unit ids, the currentSell and preferBuy flags and two timestamps, each beside an old_ copy, plus
 * an action code and an opaque payload. prodId, not id, is the key: equals, hashCode, toString and
 * the constructor all use it. isChanged recognises prodId only. XML and CSV conversion go through
 * one FieldMappedConverter made on first use.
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
 * Server-side change row of the corporate database for ".DSuppProdPrice", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DSuppProdPriceData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	/**
	 * Null until converter() first runs, then shared by all instances.
	 */
	private static IMappedConverter mappedConverter = null;

	public BigDecimal prodId = null;
	public BigDecimal old_prodId = null;
	public LocalTimestamp created = null;
	public LocalTimestamp old_created = null;
	/**
	 * Has no initialiser, but as an instance boolean it starts false, as preferBuy does.
	 */
	public boolean currentSell;
	public boolean old_currentSell;
	/**
	 * id is held alongside the other fields but plays no part in equals, hashCode or isChanged.
	 */
	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal leadUnomId = null;
	public BigDecimal old_leadUnomId = null;
	public BigDecimal legalTenderId = null;
	public BigDecimal old_legalTenderId = null;
	public LocalTimestamp modified = null;
	public LocalTimestamp old_modified = null;
	public boolean preferBuy;
	public boolean old_preferBuy;
	public BigDecimal price = null;
	public BigDecimal old_price = null;
	public BigDecimal pricingPrice = null;
	public BigDecimal old_pricingPrice = null;
	public String prodCode = null;
	public String old_prodCode = null;
	public BigDecimal solId = null;
	public BigDecimal old_solId = null;
	public BigDecimal unomId = null;
	public BigDecimal old_unomId = null;
	public BigDecimal unomIdPricing = null;
	public BigDecimal old_unomIdPricing = null;
	public BigDecimal unomQty = null;
	public BigDecimal old_unomQty = null;
	public String valcShipment = null;
	public String old_valcShipment = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * Seeds prodId and old_prodId with the same value; every other field keeps its default of null
	 * or false.
	 */
	public DSuppProdPriceData(BigDecimal p_prodId,int p__action,Object p__opaqueData)
	{
		this.old_prodId = p_prodId;
		this.prodId = p_prodId;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DSuppProdPriceData()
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
		return(".DSuppProdPrice");
	}

	/**
	 * Equal when prodId matches, even if id, price or any other field differs; BigDecimal.equals
	 * compares scale, so prodId 3 and 3.0 are not equal.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DSuppProdPriceData))
		{
			return(false);
		}
		DSuppProdPriceData another = (DSuppProdPriceData)obj;
		if(prodId == null ? another.prodId != null : !prodId.equals(another.prodId))
		{
			return(false);
		}
		return(true);
	}

	/**
	 * Returns prodId.hashCode(), or 0 when prodId is null, consistent with equals.
	 */
	public int hashCode()
	{
		int hash = 0;
		if(prodId != null)
		{
			hash ^= prodId.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DSuppProdPriceData.mappedConverter == null)
		{
			DSuppProdPriceData.mappedConverter = new FieldMappedConverter(DSuppProdPriceData.class);
		}
		return DSuppProdPriceData.mappedConverter;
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

	/**
	 * When _opaqueData is non-null it must be an OpaqueData, or the cast throws.
	 */
	public String toString()
	{
		String s = "DSuppProdPriceData:";
		s += "prodId=" + prodId;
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

	/**
	 * Returns true at the first changed name and false for an empty vector.
	 */
	public boolean isChanged(Vector p_names) throws VException
	{
		for(int i = 0; i < p_names.size(); i++)
		{
			if(isChanged((String)p_names.elementAt(i)))
			{
				return(true);
			}
		}
		return(false);
	}

	/**
	 * Only prodId is recognised; asking about price or id throws VException, and through the
	 * Vector overload that exception reaches the caller unless an earlier name has already
	 * returned true.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("prodId"))
		{
			return(prodId == null ? old_prodId != null : !prodId.equals(old_prodId));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
