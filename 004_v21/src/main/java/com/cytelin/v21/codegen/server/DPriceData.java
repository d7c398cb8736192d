/*
 * Holds one ".DPrice" change row as public fields, each current value paired with its prior value,
 * so that isChanged can report which named fields differ between the two. The seven-argument
 * constructor fills both twins of the same seven fields that equals, hashCode and toString use. id
 * and the remaining fields take part only in isChanged or in conversion. All XML and CSV reading
 * and writing is handed to one FieldMappedConverter built for this class on first use, and
 * fromXmlEx passes its action code on to that converter.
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
 * Server-side change row of the corporate database for ".DPrice", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DPriceData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	/**
	 * Stays null until converter() first runs; every XML and CSV method reaches it only through
	 * converter().
	 */
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public LocalTimestamp fromDate = null;
	public LocalTimestamp old_fromDate = null;
	public LocalTimestamp toDate = null;
	public LocalTimestamp old_toDate = null;
	public BigDecimal price = null;
	public BigDecimal old_price = null;
	public BigDecimal priceBandId = null;
	public BigDecimal old_priceBandId = null;
	public BigDecimal priceCodeId = null;
	public BigDecimal old_priceCodeId = null;
	public BigDecimal prodId = null;
	public BigDecimal old_prodId = null;
	public BigDecimal sellingCodeId = null;
	public BigDecimal old_sellingCodeId = null;
	public BigDecimal unitOfSaleId = null;
	public BigDecimal old_unitOfSaleId = null;
	public BigDecimal unitOfPurchaseId = null;
	public BigDecimal old_unitOfPurchaseId = null;
	public LocalTimestamp createdDateTime = null;
	public LocalTimestamp old_createdDateTime = null;
	public LocalTimestamp modifiedDateTime = null;
	public LocalTimestamp old_modifiedDateTime = null;
	public BigDecimal priceControlId = null;
	public BigDecimal old_priceControlId = null;
	public boolean taxIncluded;
	public boolean old_taxIncluded;
	/**
	 * Read by action() and replaced by updateAction; the constructor sets it from its caller.
	 */
	public int _action;
	public Object _opaqueData;

	/**
	 * Copies each argument into both the current field and its old_ twin, so isChanged reports
	 * false for these seven fields until a current value is reassigned. id, toDate,
	 * priceControlId, the two timestamps and unitOfPurchaseId stay null, and both taxIncluded
	 * twins stay false.
	 */
	public DPriceData(LocalTimestamp p_fromDate,BigDecimal p_price,BigDecimal p_priceBandId,BigDecimal p_priceCodeId,BigDecimal p_prodId,BigDecimal p_sellingCodeId,BigDecimal p_unitOfSaleId,int p__action,Object p__opaqueData)
	{
		this.old_fromDate = p_fromDate;
		this.fromDate = p_fromDate;
		this.old_price = p_price;
		this.price = p_price;
		this.old_priceBandId = p_priceBandId;
		this.priceBandId = p_priceBandId;
		this.old_priceCodeId = p_priceCodeId;
		this.priceCodeId = p_priceCodeId;
		this.old_prodId = p_prodId;
		this.prodId = p_prodId;
		this.old_sellingCodeId = p_sellingCodeId;
		this.sellingCodeId = p_sellingCodeId;
		this.old_unitOfSaleId = p_unitOfSaleId;
		this.unitOfSaleId = p_unitOfSaleId;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	/**
	 * Leaves every object field null and both booleans false, for callers that set the fields
	 * afterwards.
	 */
	public DPriceData()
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
		return(".DPrice");
	}

	/**
	 * Compares only the seven constructor fields, null-safely. id and all old_ values are ignored,
	 * so two rows with different ids but the same seven values are equal. BigDecimal.equals also
	 * compares scale, so a price of 1.0 against 1.00 makes the rows unequal.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DPriceData))
		{
			return(false);
		}
		DPriceData another = (DPriceData)obj;
		if(fromDate == null ? another.fromDate != null : !fromDate.equals(another.fromDate))
		{
			return(false);
		}
		if(price == null ? another.price != null : !price.equals(another.price))
		{
			return(false);
		}
		if(priceBandId == null ? another.priceBandId != null : !priceBandId.equals(another.priceBandId))
		{
			return(false);
		}
		if(priceCodeId == null ? another.priceCodeId != null : !priceCodeId.equals(another.priceCodeId))
		{
			return(false);
		}
		if(prodId == null ? another.prodId != null : !prodId.equals(another.prodId))
		{
			return(false);
		}
		if(sellingCodeId == null ? another.sellingCodeId != null : !sellingCodeId.equals(another.sellingCodeId))
		{
			return(false);
		}
		if(unitOfSaleId == null ? another.unitOfSaleId != null : !unitOfSaleId.equals(another.unitOfSaleId))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		// XORs the hashes of the same seven fields that equals compares, skipping nulls, so equal
		// rows always hash alike; a row with all seven null hashes to 0.
		int hash = 0;
		if(fromDate != null)
		{
			hash ^= fromDate.hashCode();
		}
		if(price != null)
		{
			hash ^= price.hashCode();
		}
		if(priceBandId != null)
		{
			hash ^= priceBandId.hashCode();
		}
		if(priceCodeId != null)
		{
			hash ^= priceCodeId.hashCode();
		}
		if(prodId != null)
		{
			hash ^= prodId.hashCode();
		}
		if(sellingCodeId != null)
		{
			hash ^= sellingCodeId.hashCode();
		}
		if(unitOfSaleId != null)
		{
			hash ^= unitOfSaleId.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DPriceData.mappedConverter == null)
		{
			DPriceData.mappedConverter = new FieldMappedConverter(DPriceData.class);
		}
		return DPriceData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// Defaults to compact output by passing true to the two-argument form.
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
		// Lists the seven key fields separated by colons.
		String s = "DPriceData:";
		s += "fromDate=" + fromDate + ":" + "price=" + price + ":" + "priceBandId=" + priceBandId + ":" + "priceCodeId=" + priceCodeId + ":" + "prodId=" + prodId + ":" + "sellingCodeId=" + sellingCodeId + ":" + "unitOfSaleId=" + unitOfSaleId;
		// A non-null _opaqueData must be an OpaqueData here, because the cast used to read lcount
		// throws ClassCastException for any other type.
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
	 * Returns true at the first name that reports a change, so later names are not examined and an
	 * unknown one after it does not throw. An empty Vector gives false, and each element must be a
	 * String.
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
	 * Accepts only the nine names tested below; any other name raises VException, and a null name
	 * throws NullPointerException. Each case compares the current value with its old_ twin
	 * null-safely: null on both sides is no change, null on one side is a change. Because
	 * BigDecimal.equals compares scale, a price going from 5.0 to 5.00 counts as changed.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("fromDate"))
		{
			return(fromDate == null ? old_fromDate != null : !fromDate.equals(old_fromDate));
		}
		if(p_name.equals("price"))
		{
			return(price == null ? old_price != null : !price.equals(old_price));
		}
		if(p_name.equals("priceBandId"))
		{
			return(priceBandId == null ? old_priceBandId != null : !priceBandId.equals(old_priceBandId));
		}
		if(p_name.equals("priceCodeId"))
		{
			return(priceCodeId == null ? old_priceCodeId != null : !priceCodeId.equals(old_priceCodeId));
		}
		if(p_name.equals("prodId"))
		{
			return(prodId == null ? old_prodId != null : !prodId.equals(old_prodId));
		}
		if(p_name.equals("sellingCodeId"))
		{
			return(sellingCodeId == null ? old_sellingCodeId != null : !sellingCodeId.equals(old_sellingCodeId));
		}
		if(p_name.equals("unitOfPurchaseId"))
		{
			return(unitOfPurchaseId == null ? old_unitOfPurchaseId != null : !unitOfPurchaseId.equals(old_unitOfPurchaseId));
		}
		if(p_name.equals("unitOfSaleId"))
		{
			return(unitOfSaleId == null ? old_unitOfSaleId != null : !unitOfSaleId.equals(old_unitOfSaleId));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
