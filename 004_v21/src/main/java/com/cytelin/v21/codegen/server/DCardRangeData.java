/*
 * Holds one .DCardRange change row: id, lowerRange and paymentMediaId, which the full constructor
 * and toString use, plus many range, length, position and flag settings, each with an old_ copy.
 * equals and hashCode use id alone. isChanged covers only those three values. All XML and CSV work
 * goes through one FieldMappedConverter for the whole class, created on first call. Every int
 * starts at Integer.MIN_VALUE and every boolean at false, in both the current and old copies.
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
 * Server-side change row of the corporate database for ".DCardRange", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DCardRangeData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	/**
	 * Static, so serializing a row does not carry the converter with it.
	 */
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String lowerRange = null;
	public String old_lowerRange = null;
	public BigDecimal paymentMediaId = null;
	public BigDecimal old_paymentMediaId = null;
	public BigDecimal acquirerId = null;
	public BigDecimal old_acquirerId = null;
	/**
	 * The current and old copies of each flag and int start at the same value, so a fresh row
	 * shows no difference; isChanged cannot be asked about any of them.
	 */
	public boolean authMustBeOnline = false;
	public boolean old_authMustBeOnline = false;
	/**
	 * Int fields and their old_ twins start at Integer.MIN_VALUE, not 0, until they are assigned
	 * or filled by fromXmlEx.
	 */
	public int bankCodeLength = Integer.MIN_VALUE;
	public int old_bankCodeLength = Integer.MIN_VALUE;
	public int bankCodePosition = Integer.MIN_VALUE;
	public int old_bankCodePosition = Integer.MIN_VALUE;
	public boolean bankCodeRequired = false;
	public boolean old_bankCodeRequired = false;
	public int cardRangeLength = Integer.MIN_VALUE;
	public int old_cardRangeLength = Integer.MIN_VALUE;
	public BigDecimal cardTypeId = null;
	public BigDecimal old_cardTypeId = null;
	public boolean cashbackAllowed = false;
	public boolean old_cashbackAllowed = false;
	public boolean cashbackOnline = false;
	public boolean old_cashbackOnline = false;
	public boolean cvv2Required = false;
	public boolean old_cvv2Required = false;
	public boolean endDateRequired = false;
	public boolean old_endDateRequired = false;
	public int issueLength = Integer.MIN_VALUE;
	public int old_issueLength = Integer.MIN_VALUE;
	public boolean issueNumberRequired = false;
	public boolean old_issueNumberRequired = false;
	public int issuePosition = Integer.MIN_VALUE;
	public int old_issuePosition = Integer.MIN_VALUE;
	public boolean keyedTransactionsAllowed = false;
	public boolean old_keyedTransactionsAllowed = false;
	public int loyaltyCardTypeLength = Integer.MIN_VALUE;
	public int old_loyaltyCardTypeLength = Integer.MIN_VALUE;
	public int loyaltyCardTypePosition = Integer.MIN_VALUE;
	public int old_loyaltyCardTypePosition = Integer.MIN_VALUE;
	public BigDecimal loyaltySchemeId = null;
	public BigDecimal old_loyaltySchemeId = null;
	public String mask = null;
	public String old_mask = null;
	public int panLength1 = Integer.MIN_VALUE;
	public int old_panLength1 = Integer.MIN_VALUE;
	public int panLength2 = Integer.MIN_VALUE;
	public int old_panLength2 = Integer.MIN_VALUE;
	public int panLengthType = Integer.MIN_VALUE;
	public int old_panLengthType = Integer.MIN_VALUE;
	public BigDecimal serviceCodeCheck = null;
	public BigDecimal old_serviceCodeCheck = null;
	public boolean startDateRequired = false;
	public boolean old_startDateRequired = false;
	public String upperRange = null;
	public String old_upperRange = null;
	public int validityFormat = Integer.MIN_VALUE;
	public int old_validityFormat = Integer.MIN_VALUE;
	public int validityStartPosition = Integer.MIN_VALUE;
	public int old_validityStartPosition = Integer.MIN_VALUE;
	public int _action;
	public Object _opaqueData;

	/**
	 * Writes the three values into both copies; all other fields keep their start values until set
	 * directly or read through fromXmlEx.
	 */
	public DCardRangeData(BigDecimal p_id,String p_lowerRange,BigDecimal p_paymentMediaId,int p__action,Object p__opaqueData)
	{
		this.old_id = p_id;
		this.id = p_id;
		this.old_lowerRange = p_lowerRange;
		this.lowerRange = p_lowerRange;
		this.old_paymentMediaId = p_paymentMediaId;
		this.paymentMediaId = p_paymentMediaId;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DCardRangeData()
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
		return(".DCardRange");
	}

	/**
	 * Compares only id; rows with the same id but a different lowerRange or paymentMediaId are
	 * equal. BigDecimal scale counts, so 5 and 5.0 differ.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DCardRangeData))
		{
			return(false);
		}
		DCardRangeData another = (DCardRangeData)obj;
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	/**
	 * Returns id.hashCode(), or 0 when id is null, which matches the id-only equals.
	 */
	public int hashCode()
	{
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
		if(DCardRangeData.mappedConverter == null)
		{
			DCardRangeData.mappedConverter = new FieldMappedConverter(DCardRangeData.class);
		}
		return DCardRangeData.mappedConverter;
	}

	/**
	 * Same as toXmlEx(out, true), so compact output is the default.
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

	/**
	 * Hands this row, the parsed values table and the action to the shared converter.
	 */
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
	 * Shows the three constructor values. When _opaqueData is set it also adds lcount, and a
	 * payload that is not an OpaqueData throws ClassCastException.
	 */
	public String toString()
	{
		String s = "DCardRangeData:";
		s += "id=" + id + ":" + "lowerRange=" + lowerRange + ":" + "paymentMediaId=" + paymentMediaId;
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
	 * Returns true at the first changed name and false for an empty Vector; names after a changed
	 * one are skipped.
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
	 * Accepts only id, lowerRange and paymentMediaId; any other field, such as mask or
	 * cvv2Required, throws VException. Each check handles null: null against null counts as
	 * unchanged, and null against "400000" counts as changed.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("lowerRange"))
		{
			return(lowerRange == null ? old_lowerRange != null : !lowerRange.equals(old_lowerRange));
		}
		if(p_name.equals("paymentMediaId"))
		{
			return(paymentMediaId == null ? old_paymentMediaId != null : !paymentMediaId.equals(old_paymentMediaId));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
