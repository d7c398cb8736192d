/*
 * Represents a ".DOrgUnitProdGroupLink" row as current fields with old_ twins. It covers booleans,
 * BigDecimals, doubles, ints and a String. The row is keyed by the pair orgUnitId and prodGroupId:
 * equals, hashCode and toString use only those two, and id plays no part. XML and CSV output, and
 * loading from an XML value Hashtable, go through one FieldMappedConverter built for the class on
 * first use. isChanged accepts just the two key names.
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
 * Server-side change row of the corporate database for ".DOrgUnitProdGroupLink", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DOrgUnitProdGroupLinkData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	/**
	 * The two key fields are the first in the class; equals, hashCode and the keyed constructor
	 * use them and ignore id.
	 */
	public BigDecimal orgUnitId = null;
	public BigDecimal old_orgUnitId = null;
	public BigDecimal prodGroupId = null;
	public BigDecimal old_prodGroupId = null;
	public BigDecimal id = null;
	public BigDecimal old_id = null;
	/**
	 * The boolean pairs all start false, so a flag that is never set reads the same as one set to
	 * false.
	 */
	public boolean addressCapture = false;
	public boolean old_addressCapture = false;
	public boolean canDiscount = false;
	public boolean old_canDiscount = false;
	public boolean canPriceBeOveridden = false;
	public boolean old_canPriceBeOveridden = false;
	public boolean canProdGroupSale = false;
	public boolean old_canProdGroupSale = false;
	public boolean canStaffDiscount = false;
	public boolean old_canStaffDiscount = false;
	public boolean embedPriceOveride = false;
	public boolean old_embedPriceOveride = false;
	public boolean forceQty = false;
	public boolean old_forceQty = false;
	public boolean fractionalQty = false;
	public boolean old_fractionalQty = false;
	public boolean labelsRequired = false;
	public boolean old_labelsRequired = false;
	public boolean loyaltyProd = false;
	public boolean old_loyaltyProd = false;
	public boolean openPrice = false;
	public boolean old_openPrice = false;
	public boolean printCustReceipt = false;
	public boolean old_printCustReceipt = false;
	public boolean printDelNote = false;
	public boolean old_printDelNote = false;
	public boolean recordStock = false;
	public boolean old_recordStock = false;
	public boolean refundable = false;
	public boolean old_refundable = false;
	public boolean salesPerDept = false;
	public boolean old_salesPerDept = false;
	public boolean salesPerPrint = false;
	public boolean old_salesPerPrint = false;
	public boolean salesPerReq = false;
	public boolean old_salesPerReq = false;
	public boolean unknownProd = false;
	public boolean old_unknownProd = false;
	public boolean usesSeasons = false;
	public boolean old_usesSeasons = false;
	public BigDecimal halo = null;
	public BigDecimal old_halo = null;
	public BigDecimal lalo = null;
	public BigDecimal old_lalo = null;
	public BigDecimal maxDiscValue = null;
	public BigDecimal old_maxDiscValue = null;
	public BigDecimal maxDiscPercent = null;
	public BigDecimal old_maxDiscPercent = null;
	public BigDecimal merchFormat = null;
	public BigDecimal old_merchFormat = null;
	/**
	 * The three double pairs start at Double.NEGATIVE_INFINITY, which no ordinary margin or
	 * tolerance takes, so an unset value can be told apart from 0.0.
	 */
	public double expectedMargin = Double.NEGATIVE_INFINITY;
	public double old_expectedMargin = Double.NEGATIVE_INFINITY;
	public double marginTolerance = Double.NEGATIVE_INFINITY;
	public double old_marginTolerance = Double.NEGATIVE_INFINITY;
	public double stockCountTolerance = Double.NEGATIVE_INFINITY;
	public double old_stockCountTolerance = Double.NEGATIVE_INFINITY;
	/**
	 * The int pairs here start at Integer.MIN_VALUE, which keeps an unset int apart from 0.
	 */
	public int delNoteFormat = Integer.MIN_VALUE;
	public int old_delNoteFormat = Integer.MIN_VALUE;
	public int priceConstant = Integer.MIN_VALUE;
	public int old_priceConstant = Integer.MIN_VALUE;
	public int priceUpdateControl = Integer.MIN_VALUE;
	public int old_priceUpdateControl = Integer.MIN_VALUE;
	public int skuType = Integer.MIN_VALUE;
	public int old_skuType = Integer.MIN_VALUE;
	public String source = null;
	public String old_source = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * Copies both key arguments into the field and its old_ twin, so isChanged reports neither key
	 * as changed after construction. All flags and measures keep their declared defaults.
	 */
	public DOrgUnitProdGroupLinkData(BigDecimal p_orgUnitId,BigDecimal p_prodGroupId,int p__action,Object p__opaqueData)
	{
		this.old_orgUnitId = p_orgUnitId;
		this.orgUnitId = p_orgUnitId;
		this.old_prodGroupId = p_prodGroupId;
		this.prodGroupId = p_prodGroupId;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	/**
	 * Leaves both keys null; two such rows are equal and hash to 0.
	 */
	public DOrgUnitProdGroupLinkData()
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
		return(".DOrgUnitProdGroupLink");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DOrgUnitProdGroupLinkData))
		{
			return(false);
		}
		DOrgUnitProdGroupLinkData another = (DOrgUnitProdGroupLinkData)obj;
		// Both keys must match, each compared null-safely. Rows with the same keys but different
		// id values are still equal.
		if(orgUnitId == null ? another.orgUnitId != null : !orgUnitId.equals(another.orgUnitId))
		{
			return(false);
		}
		if(prodGroupId == null ? another.prodGroupId != null : !prodGroupId.equals(another.prodGroupId))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		int hash = 0;
		// The hash XORs the two key hashes, skipping a null key. Swapped keys, such as (1,2) and
		// (2,1), give the same hash but are unequal. Equal keys, such as (5,5), cancel out to 0.
		if(orgUnitId != null)
		{
			hash ^= orgUnitId.hashCode();
		}
		if(prodGroupId != null)
		{
			hash ^= prodGroupId.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DOrgUnitProdGroupLinkData.mappedConverter == null)
		{
			DOrgUnitProdGroupLinkData.mappedConverter = new FieldMappedConverter(DOrgUnitProdGroupLinkData.class);
		}
		return DOrgUnitProdGroupLinkData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// Passes compact as true.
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
		String s = "DOrgUnitProdGroupLinkData:";
		s += "orgUnitId=" + orgUnitId + ":" + "prodGroupId=" + prodGroupId;
		if(_opaqueData != null)
		{
			// A non-null _opaqueData that is not an OpaqueData makes this cast throw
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
		// Short-circuits on the first true result, so names after it are not validated. An empty
		// Vector returns false.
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
		// Only orgUnitId and prodGroupId are recognised; a name such as "refundable" or "id"
		// reaches the VException below.
		if(p_name.equals("orgUnitId"))
		{
			// Null against null is unchanged and null against a value is changed. Scale counts, so
			// 10 against 10.0 reports a change.
			return(orgUnitId == null ? old_orgUnitId != null : !orgUnitId.equals(old_orgUnitId));
		}
		if(p_name.equals("prodGroupId"))
		{
			return(prodGroupId == null ? old_prodGroupId != null : !prodGroupId.equals(old_prodGroupId));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
