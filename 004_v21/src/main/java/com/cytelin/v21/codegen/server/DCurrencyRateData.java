/*
 * Carries one currency-rate row between the server and its XML and CSV forms, keeping current and
 * previous values side by side with an action code and an opaque payload. Identity here is the
 * triple of fromCurrency, orgUnit and toCurrency: equals, hashCode and toString use those three
 * and ignore id. The key constructor seeds each key field and its old_ twin with the same value.
 * All format methods delegate to one FieldMappedConverter held in a static field.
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
 * Server-side change row of the corporate database for ".DCurrencyRate", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DCurrencyRateData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal fromCurrency = null;
	public BigDecimal old_fromCurrency = null;
	public BigDecimal orgUnit = null;
	public BigDecimal old_orgUnit = null;
	public BigDecimal toCurrency = null;
	public BigDecimal old_toCurrency = null;
	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal geogRegion = null;
	public BigDecimal old_geogRegion = null;
	public LocalTimestamp fromDate = null;
	public LocalTimestamp old_fromDate = null;
	public LocalTimestamp toDate = null;
	public LocalTimestamp old_toDate = null;
	public BigDecimal buyRate = null;
	public BigDecimal old_buyRate = null;
	public BigDecimal sellRate = null;
	public BigDecimal old_sellRate = null;
	/**
	 * Primitive flags default to false on both sides, so a fresh row shows no change for referal
	 * or inverted.
	 */
	public boolean referal;
	public boolean old_referal;
	public boolean inverted;
	public boolean old_inverted;
	public int _action;
	public Object _opaqueData;

	/**
	 * Only the three key fields are seeded; id, dates, rates and region stay null on both sides,
	 * so isChanged reports false for them until they are set.
	 */
	public DCurrencyRateData(BigDecimal p_fromCurrency,BigDecimal p_orgUnit,BigDecimal p_toCurrency,int p__action,Object p__opaqueData)
	{
		this.old_fromCurrency = p_fromCurrency;
		this.fromCurrency = p_fromCurrency;
		this.old_orgUnit = p_orgUnit;
		this.orgUnit = p_orgUnit;
		this.old_toCurrency = p_toCurrency;
		this.toCurrency = p_toCurrency;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	/**
	 * Leaves every reference field null and both flags false.
	 */
	public DCurrencyRateData()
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
		return(".DCurrencyRate");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DCurrencyRateData))
		{
			return(false);
		}
		DCurrencyRateData another = (DCurrencyRateData)obj;
		// Each key is compared null-safely, and a null on both sides counts as a match, so two
		// rows with all three keys null are equal.
		if(fromCurrency == null ? another.fromCurrency != null : !fromCurrency.equals(another.fromCurrency))
		{
			return(false);
		}
		if(orgUnit == null ? another.orgUnit != null : !orgUnit.equals(another.orgUnit))
		{
			return(false);
		}
		if(toCurrency == null ? another.toCurrency != null : !toCurrency.equals(another.toCurrency))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		// XOR of the non-null key hashes; XOR ignores order, so rows with fromCurrency 1,
		// toCurrency 2 and the reverse share a hash while equals still tells them apart.
		int hash = 0;
		if(fromCurrency != null)
		{
			hash ^= fromCurrency.hashCode();
		}
		if(orgUnit != null)
		{
			hash ^= orgUnit.hashCode();
		}
		if(toCurrency != null)
		{
			hash ^= toCurrency.hashCode();
		}
		return(hash);
	}

	/**
	 * Built from the class alone, so the CSV header it writes does not depend on any instance.
	 */
	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DCurrencyRateData.mappedConverter == null)
		{
			DCurrencyRateData.mappedConverter = new FieldMappedConverter(DCurrencyRateData.class);
		}
		return DCurrencyRateData.mappedConverter;
	}

	/**
	 * Defaults to the compact form.
	 */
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
		String s = "DCurrencyRateData:";
		// Yields, for example, "DCurrencyRateData:fromCurrency=1:orgUnit=null:toCurrency=2" when
		// the payload is null.
		s += "fromCurrency=" + fromCurrency + ":" + "orgUnit=" + orgUnit + ":" + "toCurrency=" + toCurrency;
		if(_opaqueData != null)
		{
			// The payload must be an OpaqueData here, or the cast throws ClassCastException.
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
		// Stops at the first changed name; an empty list returns false, and names after that first
		// hit are never checked.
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
		if(p_name.equals("fromCurrency"))
		{
			return(fromCurrency == null ? old_fromCurrency != null : !fromCurrency.equals(old_fromCurrency));
		}
		if(p_name.equals("orgUnit"))
		{
			return(orgUnit == null ? old_orgUnit != null : !orgUnit.equals(old_orgUnit));
		}
		if(p_name.equals("toCurrency"))
		{
			return(toCurrency == null ? old_toCurrency != null : !toCurrency.equals(old_toCurrency));
		}
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("geogRegion"))
		{
			return(geogRegion == null ? old_geogRegion != null : !geogRegion.equals(old_geogRegion));
		}
		if(p_name.equals("fromDate"))
		{
			return(fromDate == null ? old_fromDate != null : !fromDate.equals(old_fromDate));
		}
		if(p_name.equals("toDate"))
		{
			return(toDate == null ? old_toDate != null : !toDate.equals(old_toDate));
		}
		if(p_name.equals("buyRate"))
		{
			return(buyRate == null ? old_buyRate != null : !buyRate.equals(old_buyRate));
		}
		if(p_name.equals("sellRate"))
		{
			return(sellRate == null ? old_sellRate != null : !sellRate.equals(old_sellRate));
		}
		if(p_name.equals("referal"))
		{
			// Primitive flags are compared directly, with no null case.
			return(referal != old_referal);
		}
		if(p_name.equals("inverted"))
		{
			return(inverted != old_inverted);
		}
		// Unknown or misspelled names throw rather than returning false; a null name fails
		// earlier, with NullPointerException from p_name.equals.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
