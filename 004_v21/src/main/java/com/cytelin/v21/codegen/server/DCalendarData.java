/*
 * Holds one calendar change row: keys named calendarGroupID, orguID, geographicRegionID,
 * calendarTypeID and dateBandID, an interval, and start and end dates, each beside its old_ value.
 * Only the implicit no-argument constructor exists, so all pairs start null. equals and hashCode
 * rely on id alone, while isChanged covers all ten pairs. Conversion to and from XML and CSV goes
 * through a converter created for the class on first use.
 */
package com.cytelin.v21.codegen.server;

import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import com.cytelin.v21.codegen.xml.FieldMappedConverter;

import uk.co.calvanex.system.base.server.BasicServerData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.IMappedConverter;
import uk.co.calvanex.util.LocalDate;

/**
 * Server-side change row of the corporate database for ".DCalendar" (CALENDAR). Each field has an old_ twin
 * holding the value before the change.
 */
public class DCalendarData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String name = null;
	public String old_name = null;
	public BigDecimal calendarGroupID = null;
	public BigDecimal old_calendarGroupID = null;
	public BigDecimal orguID = null;
	public BigDecimal old_orguID = null;
	public BigDecimal geographicRegionID = null;
	public BigDecimal old_geographicRegionID = null;
	/**
	 * interval is an Integer rather than an int, so it can be null and is compared with equals
	 * rather than ==.
	 */
	public Integer interval = null;
	public Integer old_interval = null;
	public LocalDate startDate = null;
	public LocalDate old_startDate = null;
	public LocalDate endDate = null;
	public LocalDate old_endDate = null;
	public BigDecimal calendarTypeID = null;
	public BigDecimal old_calendarTypeID = null;
	public BigDecimal dateBandID = null;
	public BigDecimal old_dateBandID = null;
	public int _action;
	public Object _opaqueData;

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
		return(".DCalendar");
	}

	/**
	 * Only id counts: two calendars with the same id but different dates are equal, and ids 1 and
	 * 1.0 differ because BigDecimal.equals checks scale.
	 */
	public boolean equals(Object obj)
	{
		return(obj instanceof DCalendarData && (id == null ? ((DCalendarData)obj).id == null : id.equals(((DCalendarData)obj).id)));
	}

	/**
	 * A null id hashes to 0; otherwise the result is id.hashCode(), so equal rows share a hash.
	 */
	public int hashCode()
	{
		return(id == null ? 0 : id.hashCode());
	}

	/**
	 * Created once, the first time any conversion method runs, and reused afterwards.
	 */
	private static IMappedConverter converter()
	{
		if(DCalendarData.mappedConverter == null)
		{
			DCalendarData.mappedConverter = new FieldMappedConverter(DCalendarData.class);
		}
		return DCalendarData.mappedConverter;
	}

	/**
	 * Defaults to compact output.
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
		return("DCalendarData:id=" + id);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	/**
	 * Returns true on the first changed name without checking the rest, so a later unknown name
	 * throws only when every earlier name is unchanged; empty input returns false.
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
	 * Each pair is checked with nulls in mind: both null means unchanged, only one null means
	 * changed, and otherwise equals decides; for example, a null startDate with old_startDate set
	 * returns true.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("name"))
		{
			return(name == null ? old_name != null : !name.equals(old_name));
		}
		if(p_name.equals("calendarGroupID"))
		{
			return(calendarGroupID == null ? old_calendarGroupID != null : !calendarGroupID.equals(old_calendarGroupID));
		}
		if(p_name.equals("orguID"))
		{
			return(orguID == null ? old_orguID != null : !orguID.equals(old_orguID));
		}
		if(p_name.equals("geographicRegionID"))
		{
			return(geographicRegionID == null ? old_geographicRegionID != null : !geographicRegionID.equals(old_geographicRegionID));
		}
		if(p_name.equals("interval"))
		{
			return(interval == null ? old_interval != null : !interval.equals(old_interval));
		}
		if(p_name.equals("startDate"))
		{
			return(startDate == null ? old_startDate != null : !startDate.equals(old_startDate));
		}
		if(p_name.equals("endDate"))
		{
			return(endDate == null ? old_endDate != null : !endDate.equals(old_endDate));
		}
		if(p_name.equals("calendarTypeID"))
		{
			return(calendarTypeID == null ? old_calendarTypeID != null : !calendarTypeID.equals(old_calendarTypeID));
		}
		if(p_name.equals("dateBandID"))
		{
			return(dateBandID == null ? old_dateBandID != null : !dateBandID.equals(old_dateBandID));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
