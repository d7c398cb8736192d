/*
 * Keeps a before-and-after snapshot of one print batch row, including its dates, unit and status
 * ids and label quantity, and tells callers whether named fields changed. Only the implicit
 * no-argument constructor exists, so every field, old_ twins included, starts null. The caller or
 * fromXmlEx then supplies the values. equals and hashCode rest on the current id, and the XML and
 * CSV methods forward this object to one converter kept per class.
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
 * Server-side change row of the corporate database for ".DSelPrintBatch" (SEL_PRINT_BATCH). Each field has an old_ twin
 * holding the value before the change.
 */
public class DSelPrintBatchData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public String reference = null;
	public String old_reference = null;
	public String batchDesc = null;
	public String old_batchDesc = null;
	public LocalTimestamp dateCreated = null;
	public LocalTimestamp old_dateCreated = null;
	public LocalTimestamp dateModified = null;
	public LocalTimestamp old_dateModified = null;
	public LocalTimestamp dateEffective = null;
	public LocalTimestamp old_dateEffective = null;
	public BigDecimal orguId = null;
	public BigDecimal old_orguId = null;
	public BigDecimal valcIdSource = null;
	public BigDecimal old_valcIdSource = null;
	public BigDecimal valcIdReason = null;
	public BigDecimal old_valcIdReason = null;
	public BigDecimal valcIdStatus = null;
	public BigDecimal old_valcIdStatus = null;
	public BigDecimal labelQty = null;
	public BigDecimal old_labelQty = null;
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
		return(".DSelPrintBatch");
	}

	public boolean equals(Object obj)
	{
		// A null or foreign argument fails the instanceof check and yields false; two null ids
		// compare equal, and no other field is consulted.
		return(obj instanceof DSelPrintBatchData && (id == null ? ((DSelPrintBatchData)obj).id == null : id.equals(((DSelPrintBatchData)obj).id)));
	}

	public int hashCode()
	{
		// 0 for a null id, otherwise the id's hash, so rows equal by id share a hash.
		return(id == null ? 0 : id.hashCode());
	}

	private static IMappedConverter converter()
	{
		// Created on the first call and kept in the static field for later calls from any
		// instance.
		if(DSelPrintBatchData.mappedConverter == null)
		{
			DSelPrintBatchData.mappedConverter = new FieldMappedConverter(DSelPrintBatchData.class);
		}
		return DSelPrintBatchData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// Defaults to the compact form.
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
		// Only the id appears in the text.
		return("DSelPrintBatchData:id=" + id);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Stops at the first changed name, so names after it, even unknown ones, are not checked;
		// an empty list returns false.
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
			// Null on both sides means unchanged, null on one side means changed.
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("reference"))
		{
			return(reference == null ? old_reference != null : !reference.equals(old_reference));
		}
		if(p_name.equals("batchDesc"))
		{
			return(batchDesc == null ? old_batchDesc != null : !batchDesc.equals(old_batchDesc));
		}
		if(p_name.equals("dateCreated"))
		{
			return(dateCreated == null ? old_dateCreated != null : !dateCreated.equals(old_dateCreated));
		}
		if(p_name.equals("dateModified"))
		{
			return(dateModified == null ? old_dateModified != null : !dateModified.equals(old_dateModified));
		}
		if(p_name.equals("dateEffective"))
		{
			return(dateEffective == null ? old_dateEffective != null : !dateEffective.equals(old_dateEffective));
		}
		if(p_name.equals("orguId"))
		{
			return(orguId == null ? old_orguId != null : !orguId.equals(old_orguId));
		}
		if(p_name.equals("valcIdSource"))
		{
			return(valcIdSource == null ? old_valcIdSource != null : !valcIdSource.equals(old_valcIdSource));
		}
		if(p_name.equals("valcIdReason"))
		{
			return(valcIdReason == null ? old_valcIdReason != null : !valcIdReason.equals(old_valcIdReason));
		}
		if(p_name.equals("valcIdStatus"))
		{
			return(valcIdStatus == null ? old_valcIdStatus != null : !valcIdStatus.equals(old_valcIdStatus));
		}
		if(p_name.equals("labelQty"))
		{
			// BigDecimal.equals weighs scale, so a label quantity going from 10 to 10.0 reads as
			// changed.
			return(labelQty == null ? old_labelQty != null : !labelQty.equals(old_labelQty));
		}
		// Any name outside the eleven handled above, such as an old_ field, is rejected here;
		// matching is exact and case-sensitive.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
