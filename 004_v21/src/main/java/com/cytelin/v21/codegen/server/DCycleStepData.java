/*
 * Carries one cycle-step row as pairs of current and previous values that span numeric ids, text,
 * Integer fields and LocalTime bounds, plus an action code and an opaque payload. equals and
 * hashCode use id alone. All XML and CSV output and XML input go through one FieldMappedConverter
 * cached in a static field. isChanged walks thirteen names in a fixed chain and throws VException
 * when none matches.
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
import uk.co.calvanex.util.LocalTime;

/**
 * Server-side change row of the corporate database for ".DCycleStep" (CYCLE_STEP). Each field has an old_ twin
 * holding the value before the change.
 */
public class DCycleStepData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal scriptId = null;
	public BigDecimal old_scriptId = null;
	public String stepDescription = null;
	public String old_stepDescription = null;
	/**
	 * Boxed Integer, so null is possible, and isChanged compares with Integer equals by value.
	 */
	public Integer stepSequenceRun = null;
	public Integer old_stepSequenceRun = null;
	/**
	 * Null on both sides means no change; for non-null values isChanged relies on this time type's
	 * equals.
	 */
	public LocalTime earliestTime = null;
	public LocalTime old_earliestTime = null;
	public LocalTime latestTime = null;
	public LocalTime old_latestTime = null;
	public Integer stepType = null;
	public Integer old_stepType = null;
	public BigDecimal runScript = null;
	public BigDecimal old_runScript = null;
	public BigDecimal runTask = null;
	public BigDecimal old_runTask = null;
	public BigDecimal repeatTask = null;
	public BigDecimal old_repeatTask = null;
	public BigDecimal failTask = null;
	public BigDecimal old_failTask = null;
	public BigDecimal dependentStep = null;
	public BigDecimal old_dependentStep = null;
	public String parameters = null;
	public String old_parameters = null;
	/**
	 * Starts at 0 and changes only through updateAction or direct assignment.
	 */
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
		return(".DCycleStep");
	}

	public boolean equals(Object obj)
	{
		// Two steps with equal ids match even if every other field differs.
		return(obj instanceof DCycleStepData && (id == null ? ((DCycleStepData)obj).id == null : id.equals(((DCycleStepData)obj).id)));
	}

	public int hashCode()
	{
		// Agrees with equals: a null id hashes to 0, and equal BigDecimal ids hash alike.
		return(id == null ? 0 : id.hashCode());
	}

	/**
	 * The converter takes the class, not an instance, so one object can serve every
	 * DCycleStepData.
	 */
	private static IMappedConverter converter()
	{
		if(DCycleStepData.mappedConverter == null)
		{
			DCycleStepData.mappedConverter = new FieldMappedConverter(DCycleStepData.class);
		}
		return DCycleStepData.mappedConverter;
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
		// The action argument goes to the converter along with the values; this method does not
		// store it in _action itself.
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
		return("DCycleStepData:id=" + id);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Checks names in list order and returns on the first change, so later entries, even
		// unknown ones, are never looked at.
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
		if(p_name.equals("scriptId"))
		{
			return(scriptId == null ? old_scriptId != null : !scriptId.equals(old_scriptId));
		}
		if(p_name.equals("stepDescription"))
		{
			return(stepDescription == null ? old_stepDescription != null : !stepDescription.equals(old_stepDescription));
		}
		if(p_name.equals("stepSequenceRun"))
		{
			// Integer equals compares values, so 3 against a separately boxed 3 reports no change.
			return(stepSequenceRun == null ? old_stepSequenceRun != null : !stepSequenceRun.equals(old_stepSequenceRun));
		}
		if(p_name.equals("earliestTime"))
		{
			return(earliestTime == null ? old_earliestTime != null : !earliestTime.equals(old_earliestTime));
		}
		if(p_name.equals("latestTime"))
		{
			return(latestTime == null ? old_latestTime != null : !latestTime.equals(old_latestTime));
		}
		if(p_name.equals("stepType"))
		{
			return(stepType == null ? old_stepType != null : !stepType.equals(old_stepType));
		}
		if(p_name.equals("runScript"))
		{
			return(runScript == null ? old_runScript != null : !runScript.equals(old_runScript));
		}
		if(p_name.equals("runTask"))
		{
			return(runTask == null ? old_runTask != null : !runTask.equals(old_runTask));
		}
		if(p_name.equals("repeatTask"))
		{
			return(repeatTask == null ? old_repeatTask != null : !repeatTask.equals(old_repeatTask));
		}
		if(p_name.equals("failTask"))
		{
			return(failTask == null ? old_failTask != null : !failTask.equals(old_failTask));
		}
		if(p_name.equals("dependentStep"))
		{
			return(dependentStep == null ? old_dependentStep != null : !dependentStep.equals(old_dependentStep));
		}
		if(p_name.equals("parameters"))
		{
			// The text comparison is exact, so "a=1" against "a=1 " with a trailing space reports
			// a change.
			return(parameters == null ? old_parameters != null : !parameters.equals(old_parameters));
		}
		// Reached when none of the thirteen names matches; the message carries the name as given.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
