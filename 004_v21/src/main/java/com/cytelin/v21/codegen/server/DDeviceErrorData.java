/*
 * Holds a device error row of deviceId, error code, timestamp, prefix and description as current
 * values plus before-change copies, and reports which named columns differ. No constructor is
 * declared, so instances start with every column null and _action at 0. Equality and hashing
 * follow id alone. XML, CSV and table loading are handed to a FieldMappedConverter that is built
 * once and then reused.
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
 * Server-side change row of the corporate database for ".DDeviceError" (DEVICE_ERROR: the errors a device reports). Each field has an old_ twin
 * holding the value before the change.
 */
public class DDeviceErrorData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal deviceId = null;
	public BigDecimal old_deviceId = null;
	public String deviceErrorCode = null;
	public String old_deviceErrorCode = null;
	public LocalTimestamp deviceErrorDate = null;
	public LocalTimestamp old_deviceErrorDate = null;
	public String deviceErrorPrefix = null;
	public String old_deviceErrorPrefix = null;
	public String deviceErrorDesc = null;
	public String old_deviceErrorDesc = null;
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
		return(".DDeviceError");
	}

	public boolean equals(Object obj)
	{
		// In one expression: other types are unequal, two null ids are equal, and otherwise
		// BigDecimal.equals decides, so ids 12 and 12.0 differ by scale.
		return(obj instanceof DDeviceErrorData && (id == null ? ((DDeviceErrorData)obj).id == null : id.equals(((DDeviceErrorData)obj).id)));
	}

	public int hashCode()
	{
		// A null id hashes to 0, consistent with the null rule in equals.
		return(id == null ? 0 : id.hashCode());
	}

	private static IMappedConverter converter()
	{
		// The field stays null until some conversion method first runs; after that, the same
		// converter is returned on every call.
		if(DDeviceErrorData.mappedConverter == null)
		{
			DDeviceErrorData.mappedConverter = new FieldMappedConverter(DDeviceErrorData.class);
		}
		return DDeviceErrorData.mappedConverter;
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

	public String toString()
	{
		// Lists id, deviceId and deviceErrorCode; _opaqueData is never read, so there is no
		// OpaqueData cast here.
		return("DDeviceErrorData:id=" + id + ":deviceId=" + deviceId + ":deviceErrorCode=" + deviceErrorCode);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Stops at the first changed name; an empty vector yields false, and names after it are
		// not validated.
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
			// Both null counts as unchanged; exactly one null counts as changed.
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("deviceId"))
		{
			return(deviceId == null ? old_deviceId != null : !deviceId.equals(old_deviceId));
		}
		if(p_name.equals("deviceErrorCode"))
		{
			return(deviceErrorCode == null ? old_deviceErrorCode != null : !deviceErrorCode.equals(old_deviceErrorCode));
		}
		if(p_name.equals("deviceErrorDate"))
		{
			// After the same null checks, the comparison is left to LocalTimestamp's own equals.
			return(deviceErrorDate == null ? old_deviceErrorDate != null : !deviceErrorDate.equals(old_deviceErrorDate));
		}
		if(p_name.equals("deviceErrorPrefix"))
		{
			return(deviceErrorPrefix == null ? old_deviceErrorPrefix != null : !deviceErrorPrefix.equals(old_deviceErrorPrefix));
		}
		if(p_name.equals("deviceErrorDesc"))
		{
			return(deviceErrorDesc == null ? old_deviceErrorDesc != null : !deviceErrorDesc.equals(old_deviceErrorDesc));
		}
		// Only the six column names are accepted; an old_ name or any other string throws, and a
		// null name fails earlier with NullPointerException.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
