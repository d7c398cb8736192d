/*
 * Holds one DPromotion row of many columns, each paired with an old_ value, plus an action code
 * and an opaque payload. The full constructor seeds only id, code, description and the two
 * date-times, copying each into both the current and old_ fields; the other fields keep their
 * initial values. isChanged tests those five names directly and uses reflection for every other
 * declared field. Any field added later is covered too, as long as its twin is named with the old_
 * prefix. The equals and hashCode methods use id alone, and XML and CSV work goes to one shared
 * converter that is created lazily.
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
import uk.co.calvanex.util.LocalTime;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Server-side change row of the corporate database for ".DPromotion", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DPromotionData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String code = null;
	public String old_code = null;
	public String description = null;
	public String old_description = null;
	public LocalTimestamp endDateTime = null;
	public LocalTimestamp old_endDateTime = null;
	public LocalTimestamp startDateTime = null;
	public LocalTimestamp old_startDateTime = null;
	public String receiptText = null;
	public String old_receiptText = null;
	/**
	 * status and old_status both start at Integer.MIN_VALUE, so a row whose status was never set
	 * reports it as unchanged. The same holds for updateControl.
	 */
	public int status = Integer.MIN_VALUE;
	public int old_status = Integer.MIN_VALUE;
	public BigDecimal campaignId = null;
	public BigDecimal old_campaignId = null;
	public BigDecimal valcId = null;
	public BigDecimal old_valcId = null;
	public BigDecimal valcIdCategory = null;
	public BigDecimal old_valcIdCategory = null;
	public BigDecimal orguIdCreatedAt = null;
	public BigDecimal old_orguIdCreatedAt = null;
	public LocalTimestamp createdDateTime = null;
	public LocalTimestamp old_createdDateTime = null;
	public LocalTimestamp modifiedDateTime = null;
	public LocalTimestamp old_modifiedDateTime = null;
	public LocalTime startTime = null;
	public LocalTime old_startTime = null;
	public LocalTime endTime = null;
	public LocalTime old_endTime = null;
	public BigDecimal limitQuantity = null;
	public BigDecimal old_limitQuantity = null;
	/**
	 * Primitive booleans start as false in both the current and old_ copies, so they also begin
	 * unchanged.
	 */
	public boolean promMaximise;
	public boolean old_promMaximise;
	public boolean day1;
	public boolean old_day1;
	public boolean day2;
	public boolean old_day2;
	public boolean day3;
	public boolean old_day3;
	public boolean day4;
	public boolean old_day4;
	public boolean day5;
	public boolean old_day5;
	public boolean day6;
	public boolean old_day6;
	public boolean day7;
	public boolean old_day7;
	public BigDecimal userId = null;
	public BigDecimal old_userId = null;
	public boolean authorised;
	public boolean old_authorised;
	public LocalTimestamp authorisedDateTime = null;
	public LocalTimestamp old_authorisedDateTime = null;
	public boolean priceOverride;
	public boolean old_priceOverride;
	public int updateControl = Integer.MIN_VALUE;
	public int old_updateControl = Integer.MIN_VALUE;
	public int _action;
	public Object _opaqueData;

	/**
	 * Fields other than these five keep their initial values in both copies, so isChanged reports
	 * none of them until a current value is assigned.
	 */
	public DPromotionData(BigDecimal p_id,String p_code,String p_description,LocalTimestamp p_endDateTime,LocalTimestamp p_startDateTime,int p__action,Object p__opaqueData)
	{
		this.old_id = p_id;
		this.id = p_id;
		this.old_code = p_code;
		this.code = p_code;
		this.old_description = p_description;
		this.description = p_description;
		this.old_endDateTime = p_endDateTime;
		this.endDateTime = p_endDateTime;
		this.old_startDateTime = p_startDateTime;
		this.startDateTime = p_startDateTime;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DPromotionData()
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
		return(".DPromotion");
	}

	/**
	 * Only id takes part, so two rows with the same id but different codes or dates are equal.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DPromotionData))
		{
			return(false);
		}
		DPromotionData another = (DPromotionData)obj;
		if(id == null ? another.id != null : !id.equals(another.id))
		{
			return(false);
		}
		return(true);
	}

	/**
	 * A null id hashes to 0, matching equals, which treats two null ids as equal.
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
		if(DPromotionData.mappedConverter == null)
		{
			DPromotionData.mappedConverter = new FieldMappedConverter(DPromotionData.class);
		}
		return DPromotionData.mappedConverter;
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
	 * When _opaqueData is non-null it must be an OpaqueData, or the cast throws
	 * ClassCastException.
	 */
	public String toString()
	{
		String s = "DPromotionData:";
		s += "id=" + id + ":" + "code=" + code + ":" + "description=" + description + ":" + "endDateTime=" + endDateTime + ":" + "startDateTime=" + startDateTime;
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
	 * Stops at the first changed name, and an empty vector returns false. An unknown name met
	 * before any change throws VException.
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

	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("code"))
		{
			return(code == null ? old_code != null : !code.equals(old_code));
		}
		if(p_name.equals("description"))
		{
			return(description == null ? old_description != null : !description.equals(old_description));
		}
		if(p_name.equals("endDateTime"))
		{
			return(endDateTime == null ? old_endDateTime != null : !endDateTime.equals(old_endDateTime));
		}
		if(p_name.equals("startDateTime"))
		{
			return(startDateTime == null ? old_startDateTime != null : !startDateTime.equals(old_startDateTime));
		}
		// For names other than the five above, getDeclaredField looks up the field on this class
		// and get boxes primitives. For example, status 3 against old_status 3 compares Integer 3
		// with Integer 3 and returns false, and day1 true against old_day1 false returns true.
		try
		{
			Object value = DPromotionData.class.getDeclaredField(p_name).get(this);
			// The twin is found by adding the old_ prefix. Passing "_action" looks up
			// "old__action", which is not declared, so that name falls through to the VException
			// below.
			Object oldValue = DPromotionData.class.getDeclaredField("old_" + p_name).get(this);
			return(value == null ? oldValue != null : !value.equals(oldValue));
		}
		catch(NoSuchFieldException e)
		{
		}
		catch(IllegalAccessException e)
		{
		}
		// Reached when a field lookup fails. The caught exception is dropped, and this VException,
		// which names the field, takes its place.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
