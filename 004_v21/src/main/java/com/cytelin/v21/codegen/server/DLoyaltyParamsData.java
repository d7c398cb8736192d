/*
 * Holds the settings of one loyalty parameter set: scheme, org unit, amounts, time-period limits
 * and dates, each paired with its previous value. Two constructors exist, one empty and one that
 * seeds id, action and opaque data. Identity is id alone, and all XML and CSV work goes through a
 * converter built once from this class. Unlike its neighbours, isChanged checks id directly and
 * finds every other field by reflection, so a newly added public field with an old_ twin needs no
 * extra branch.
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
 * Server-side change row of the corporate database for ".DLoyaltyParams", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DLoyaltyParamsData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String code = null;
	public String old_code = null;
	public String name = null;
	public String old_name = null;
	public BigDecimal scheme = null;
	public BigDecimal old_scheme = null;
	public BigDecimal orgUnit = null;
	public BigDecimal old_orgUnit = null;
	public BigDecimal designation = null;
	public BigDecimal old_designation = null;
	public BigDecimal legalTender = null;
	public BigDecimal old_legalTender = null;
	public LocalTimestamp startDate = null;
	public LocalTimestamp old_startDate = null;
	public LocalTimestamp endDate = null;
	public LocalTimestamp old_endDate = null;
	public LocalTimestamp createdDate = null;
	public LocalTimestamp old_createdDate = null;
	public LocalTimestamp modifiedDate = null;
	public LocalTimestamp old_modifiedDate = null;
	public BigDecimal discountPercent = null;
	public BigDecimal old_discountPercent = null;
	public BigDecimal pointsAmount = null;
	public BigDecimal old_pointsAmount = null;
	public Integer pointsReward = null;
	public Integer old_pointsReward = null;
	public BigDecimal minTransactionAmount = null;
	public BigDecimal old_minTransactionAmount = null;
	public BigDecimal maxTransactionAmount = null;
	public BigDecimal old_maxTransactionAmount = null;
	public BigDecimal minTimePeriodSpendAmount = null;
	public BigDecimal old_minTimePeriodSpendAmount = null;
	public BigDecimal maxTimePeriodSpendAmount = null;
	public BigDecimal old_maxTimePeriodSpendAmount = null;
	public BigDecimal maxTimePeriodTransactions = null;
	public BigDecimal old_maxTimePeriodTransactions = null;
	public BigDecimal maxTimePeriodValue = null;
	public BigDecimal old_maxTimePeriodValue = null;
	public BigDecimal maxTimePeriodValueUnits = null;
	public BigDecimal old_maxTimePeriodValueUnits = null;
	public BigDecimal cardType = null;
	public BigDecimal old_cardType = null;
	public BigDecimal staffDiscountCategory = null;
	public BigDecimal old_staffDiscountCategory = null;
	public int _action;
	public Object _opaqueData;

	/**
	 * Sets id and old_id to the same value so a new instance reports id as unchanged; all other
	 * fields and their twins stay null, so isChanged gives false for them until one side is
	 * assigned.
	 */
	public DLoyaltyParamsData(BigDecimal p_id,int p__action,Object p__opaqueData)
	{
		this.old_id = p_id;
		this.id = p_id;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	/**
	 * Leaves every field null and _action at 0.
	 */
	public DLoyaltyParamsData()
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
		return(".DLoyaltyParams");
	}

	public boolean equals(Object obj)
	{
		if(!(obj instanceof DLoyaltyParamsData))
		{
			return(false);
		}
		DLoyaltyParamsData another = (DLoyaltyParamsData)obj;
		// A null id equals only another null id; every other field is ignored.
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	public int hashCode()
	{
		// XOR with 0 yields id.hashCode() itself, or 0 for a null id, so equal ids give equal
		// hashes as equals requires.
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
		if(DLoyaltyParamsData.mappedConverter == null)
		{
			DLoyaltyParamsData.mappedConverter = new FieldMappedConverter(DLoyaltyParamsData.class);
		}
		return DLoyaltyParamsData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// Compact output is the default.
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
		// For id 5 with opaque data whose lcount is 3 this yields
		// DLoyaltyParamsData:id=5:lcount=3; without opaque data it ends after the id.
		String s = "DLoyaltyParamsData:";
		s += "id=" + id;
		if(_opaqueData != null)
		{
			// When _opaqueData is set it must be an OpaqueData, or this cast throws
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
		// Returns true at the first changed name, so names after it go unchecked and unknown ones
		// there raise nothing; an empty vector returns false.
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
			// Null against null is unchanged; BigDecimal.equals also compares scale, so 2.0
			// against 2.00 reports a change.
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		try
		{
			// getField sees only public fields, inherited ones included; for the name code this
			// reads code and then old_code. A name with no old_ twin, such as _action or old_code,
			// makes the second lookup throw NoSuchFieldException.
			Object value = DLoyaltyParamsData.class.getField(p_name).get(this);
			Object oldValue = DLoyaltyParamsData.class.getField("old_" + p_name).get(this);
			// Uses the same null-aware equals test as the explicit branches, so pointsReward 5
			// against old_pointsReward 5 gives false.
			return(value == null ? oldValue != null : !value.equals(oldValue));
		}
		catch(NoSuchFieldException e)
		{
		}
		catch(IllegalAccessException e)
		{
		}
		// Reached both for names whose reflective lookup failed, since the two catch blocks
		// swallow those exceptions, and for any name reaching here otherwise; a null name has
		// already thrown NullPointerException at the id test.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
