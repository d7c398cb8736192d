/*
 * Holds one changed row with current and before-values for each column, so callers can ask whether
 * named columns differ. A row is identified by four columns together: endDate, startDate, orguId
 * and promotionId. These four drive the constructor, equals, hashCode, toString and the names
 * isChanged accepts. XML and CSV output and XML input go through a FieldMappedConverter that is
 * built for this class on first use and shared by every instance.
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
 * Server-side change row of the corporate database for ".DPromAllocatedOrgu", as the change monitors read it
 * from a change request. Each field has an old_ twin holding the value before the change.
 */
public class DPromAllocatedOrguData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public LocalTimestamp endDate = null;
	public LocalTimestamp old_endDate = null;
	public LocalTimestamp startDate = null;
	public LocalTimestamp old_startDate = null;
	public BigDecimal orguId = null;
	public BigDecimal old_orguId = null;
	public BigDecimal promotionId = null;
	public BigDecimal old_promotionId = null;
	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public LocalTime startTime = null;
	public LocalTime old_startTime = null;
	public LocalTime endTime = null;
	public LocalTime old_endTime = null;
	public BigDecimal productGroupId = null;
	public BigDecimal old_productGroupId = null;
	/**
	 * The primitive flags start false, as do their old_ twins, and no method in this class
	 * compares them.
	 */
	public boolean excluded;
	public boolean old_excluded;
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
	/**
	 * Read and replaced only through action() and updateAction(); the value is not interpreted
	 * here.
	 */
	public int _action;
	public Object _opaqueData;

	/**
	 * Copies the four key columns into both the current field and the old_ twin of each. The
	 * times, productGroupId and id stay null, and the flags stay false.
	 */
	public DPromAllocatedOrguData(LocalTimestamp p_endDate,LocalTimestamp p_startDate,BigDecimal p_orguId,BigDecimal p_promotionId,int p__action,Object p__opaqueData)
	{
		this.old_endDate = p_endDate;
		this.endDate = p_endDate;
		this.old_startDate = p_startDate;
		this.startDate = p_startDate;
		this.old_orguId = p_orguId;
		this.orguId = p_orguId;
		this.old_promotionId = p_promotionId;
		this.promotionId = p_promotionId;
		this._action = p__action;
		this._opaqueData = p__opaqueData;
	}

	public DPromAllocatedOrguData()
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
		return(".DPromAllocatedOrgu");
	}

	/**
	 * All four key columns must match, with null matching only null and LocalTimestamp.equals
	 * deciding the two dates. The times, the day flags and excluded play no part, so rows that
	 * differ only in those are equal.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof DPromAllocatedOrguData))
		{
			return(false);
		}
		DPromAllocatedOrguData another = (DPromAllocatedOrguData)obj;
		if(endDate == null ? another.endDate != null : !endDate.equals(another.endDate))
		{
			return(false);
		}
		if(startDate == null ? another.startDate != null : !startDate.equals(another.startDate))
		{
			return(false);
		}
		if(orguId == null ? another.orguId != null : !orguId.equals(another.orguId))
		{
			return(false);
		}
		if(promotionId == null ? another.promotionId != null : !promotionId.equals(another.promotionId))
		{
			return(false);
		}
		return(true);
	}

	/**
	 * XOR of the key hashes that are not null. Equal hashes cancel: when endDate equals startDate,
	 * the two date terms give 0, and the hash reduces to orguId's hash XOR promotionId's hash.
	 * Equal rows still always hash alike.
	 */
	public int hashCode()
	{
		int hash = 0;
		if(endDate != null)
		{
			hash ^= endDate.hashCode();
		}
		if(startDate != null)
		{
			hash ^= startDate.hashCode();
		}
		if(orguId != null)
		{
			hash ^= orguId.hashCode();
		}
		if(promotionId != null)
		{
			hash ^= promotionId.hashCode();
		}
		return(hash);
	}

	private static IMappedConverter converter()
	{
		// The converter is created on first use and shared by all instances.
		if(DPromAllocatedOrguData.mappedConverter == null)
		{
			DPromAllocatedOrguData.mappedConverter = new FieldMappedConverter(DPromAllocatedOrguData.class);
		}
		return DPromAllocatedOrguData.mappedConverter;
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

	/**
	 * Passes this row, the parsed values and the action to the shared converter.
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
	 * When _opaqueData is set it must be an OpaqueData, or the cast throws ClassCastException.
	 */
	public String toString()
	{
		String s = "DPromAllocatedOrguData:";
		s += "endDate=" + endDate + ":" + "startDate=" + startDate + ":" + "orguId=" + orguId + ":" + "promotionId=" + promotionId;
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
	 * Returns true at the first changed name in list order, and false for an empty list. An
	 * unknown name throws VException only if no earlier name changed.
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
	 * Only the four key columns are recognised. Names such as startTime, day1 or excluded throw
	 * VException, and a null name throws NullPointerException. A null value against a non-null
	 * twin counts as changed.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("endDate"))
		{
			return(endDate == null ? old_endDate != null : !endDate.equals(old_endDate));
		}
		if(p_name.equals("startDate"))
		{
			return(startDate == null ? old_startDate != null : !startDate.equals(old_startDate));
		}
		if(p_name.equals("orguId"))
		{
			return(orguId == null ? old_orguId != null : !orguId.equals(old_orguId));
		}
		if(p_name.equals("promotionId"))
		{
			return(promotionId == null ? old_promotionId != null : !promotionId.equals(old_promotionId));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
