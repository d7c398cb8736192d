/*
 * Carries one changed .DActivity row keyed by id, with numeric link ids, text fields and three
 * LocalTimestamp values. No constructor is declared, so instances come from the implicit no-arg
 * constructor with every reference null and number at Integer.MIN_VALUE on both sides. They are
 * then filled by direct assignment or fromXmlEx. isChanged covers all fifteen data fields against
 * their old_ values and throws VException for any other name. equals and hashCode use the id only,
 * and serialization goes to a per-class FieldMappedConverter.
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
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Server-side change row of the corporate database for ".DActivity" (ACTIVITY). Each field has an old_ twin
 * holding the value before the change.
 */
public class DActivityData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	/**
	 * Both sides start at Integer.MIN_VALUE, so number stays unchanged until one side is set.
	 * Setting number to 12 alone makes isChanged("number") true.
	 */
	public int number = Integer.MIN_VALUE;
	public int old_number = Integer.MIN_VALUE;
	public BigDecimal activityTypeId = null;
	public BigDecimal old_activityTypeId = null;
	public BigDecimal orguId = null;
	public BigDecimal old_orguId = null;
	public BigDecimal orguIdFrom = null;
	public BigDecimal old_orguIdFrom = null;
	public BigDecimal statusValcId = null;
	public BigDecimal old_statusValcId = null;
	public BigDecimal priorityValcId = null;
	public BigDecimal old_priorityValcId = null;
	public String description = null;
	public String old_description = null;
	public String extRef = null;
	public String old_extRef = null;
	public String system = null;
	public String old_system = null;
	public LocalTimestamp createdDateTime = null;
	public LocalTimestamp old_createdDateTime = null;
	public LocalTimestamp modifiedDateTime = null;
	public LocalTimestamp old_modifiedDateTime = null;
	public LocalTimestamp actualFinishDateTime = null;
	public LocalTimestamp old_actualFinishDateTime = null;
	public BigDecimal createdByAppUserId = null;
	public BigDecimal old_createdByAppUserId = null;
	public BigDecimal modifiedByAppUserId = null;
	public BigDecimal old_modifiedByAppUserId = null;
	public int _action;
	/**
	 * Only getOpaque reads this field; toString ignores it, so no particular type is needed here.
	 */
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
		return(".DActivity");
	}

	/**
	 * True only for another DActivityData with an equal id, with null matching null; all other
	 * fields are ignored. BigDecimal scale counts, so 3 and 3.00 differ.
	 */
	public boolean equals(Object obj)
	{
		return(obj instanceof DActivityData && (id == null ? ((DActivityData)obj).id == null : id.equals(((DActivityData)obj).id)));
	}

	/**
	 * Returns 0 for a null id, so hashCode agrees with equals.
	 */
	public int hashCode()
	{
		return(id == null ? 0 : id.hashCode());
	}

	/**
	 * Builds the FieldMappedConverter from this class on the first call, then returns that same
	 * instance to every later caller across all instances.
	 */
	private static IMappedConverter converter()
	{
		if(DActivityData.mappedConverter == null)
		{
			DActivityData.mappedConverter = new FieldMappedConverter(DActivityData.class);
		}
		return DActivityData.mappedConverter;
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
	 * Shows only the id, for example DActivityData:id=42, or id=null before it is set.
	 */
	public String toString()
	{
		return("DActivityData:id=" + id);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	/**
	 * Returns at the first changed name, so an empty vector gives false and any names after a
	 * changed one are never checked.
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
	 * Reference fields compare null-safely through equals: null against null is unchanged, and
	 * null against a value is changed. The timestamp fields rely on LocalTimestamp's own equals.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("number"))
		{
			return(number != old_number);
		}
		if(p_name.equals("activityTypeId"))
		{
			return(activityTypeId == null ? old_activityTypeId != null : !activityTypeId.equals(old_activityTypeId));
		}
		if(p_name.equals("orguId"))
		{
			return(orguId == null ? old_orguId != null : !orguId.equals(old_orguId));
		}
		if(p_name.equals("orguIdFrom"))
		{
			return(orguIdFrom == null ? old_orguIdFrom != null : !orguIdFrom.equals(old_orguIdFrom));
		}
		if(p_name.equals("statusValcId"))
		{
			return(statusValcId == null ? old_statusValcId != null : !statusValcId.equals(old_statusValcId));
		}
		if(p_name.equals("priorityValcId"))
		{
			return(priorityValcId == null ? old_priorityValcId != null : !priorityValcId.equals(old_priorityValcId));
		}
		if(p_name.equals("description"))
		{
			return(description == null ? old_description != null : !description.equals(old_description));
		}
		if(p_name.equals("extRef"))
		{
			return(extRef == null ? old_extRef != null : !extRef.equals(old_extRef));
		}
		if(p_name.equals("system"))
		{
			return(system == null ? old_system != null : !system.equals(old_system));
		}
		if(p_name.equals("createdDateTime"))
		{
			return(createdDateTime == null ? old_createdDateTime != null : !createdDateTime.equals(old_createdDateTime));
		}
		if(p_name.equals("modifiedDateTime"))
		{
			return(modifiedDateTime == null ? old_modifiedDateTime != null : !modifiedDateTime.equals(old_modifiedDateTime));
		}
		if(p_name.equals("actualFinishDateTime"))
		{
			return(actualFinishDateTime == null ? old_actualFinishDateTime != null : !actualFinishDateTime.equals(old_actualFinishDateTime));
		}
		if(p_name.equals("createdByAppUserId"))
		{
			return(createdByAppUserId == null ? old_createdByAppUserId != null : !createdByAppUserId.equals(old_createdByAppUserId));
		}
		if(p_name.equals("modifiedByAppUserId"))
		{
			return(modifiedByAppUserId == null ? old_modifiedByAppUserId != null : !modifiedByAppUserId.equals(old_modifiedByAppUserId));
		}
		// Reached for any name outside the fifteen above, including "_action" and "_opaqueData".
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
