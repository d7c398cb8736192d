/*
 * Holds one DPurchaseAdviceHeader row as current and old_ pairs, plus an action code and an opaque
 * payload, and has only the implicit default constructor. Fields are set directly or by fromXmlEx.
 * isChanged then compares chosen columns with their old_ twins. The equals and hashCode methods
 * use id alone, and every XML and CSV method goes to a converter kept in one static field and
 * created on first call.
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
 * Server-side change row of the corporate database for ".DPurchaseAdviceHeader" (PURCH_ADVICE_HDR). Each field has an old_ twin
 * holding the value before the change.
 */
public class DPurchaseAdviceHeaderData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal orguId = null;
	public BigDecimal old_orguId = null;
	public String adviceNumber = null;
	public String old_adviceNumber = null;
	public BigDecimal statusValcId = null;
	public BigDecimal old_statusValcId = null;
	public BigDecimal originatingOrguId = null;
	public BigDecimal old_originatingOrguId = null;
	public BigDecimal reasonValcId = null;
	public BigDecimal old_reasonValcId = null;
	public BigDecimal documentTypeValcId = null;
	public BigDecimal old_documentTypeValcId = null;
	/**
	 * putawaysStarted is a boxed Integer and can be null. isChanged compares it null-safely with
	 * Integer.equals, so 0 against null counts as a change.
	 */
	public Integer putawaysStarted = null;
	public Integer old_putawaysStarted = null;
	/**
	 * isChanged compares raisedDate with LocalDate.equals, so what that class counts as equal
	 * decides whether a change is reported.
	 */
	public LocalDate raisedDate = null;
	public LocalDate old_raisedDate = null;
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
		return(".DPurchaseAdviceHeader");
	}

	/**
	 * Rows with the same id are equal regardless of the other columns. Ids 10 and 10.0 are not
	 * equal, because BigDecimal.equals compares scale.
	 */
	public boolean equals(Object obj)
	{
		return(obj instanceof DPurchaseAdviceHeaderData && (id == null ? ((DPurchaseAdviceHeaderData)obj).id == null : id.equals(((DPurchaseAdviceHeaderData)obj).id)));
	}

	/**
	 * Returns 0 for a null id, matching equals, which treats two null ids as equal.
	 */
	public int hashCode()
	{
		return(id == null ? 0 : id.hashCode());
	}

	private static IMappedConverter converter()
	{
		if(DPurchaseAdviceHeaderData.mappedConverter == null)
		{
			DPurchaseAdviceHeaderData.mappedConverter = new FieldMappedConverter(DPurchaseAdviceHeaderData.class);
		}
		return DPurchaseAdviceHeaderData.mappedConverter;
	}

	/**
	 * Defaults to compact output by passing true to the two-argument form.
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

	/**
	 * Prints only the id.
	 */
	public String toString()
	{
		return("DPurchaseAdviceHeaderData:id=" + id);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	/**
	 * An empty vector returns false. A null element makes isChanged(String) call equals on null,
	 * which throws NullPointerException.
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
	 * Names are matched exactly and in order, each test being null-safe against the old_ twin. Any
	 * name not listed, including an old_ field name such as "old_orguId", throws VException.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("orguId"))
		{
			return(orguId == null ? old_orguId != null : !orguId.equals(old_orguId));
		}
		if(p_name.equals("adviceNumber"))
		{
			return(adviceNumber == null ? old_adviceNumber != null : !adviceNumber.equals(old_adviceNumber));
		}
		if(p_name.equals("statusValcId"))
		{
			return(statusValcId == null ? old_statusValcId != null : !statusValcId.equals(old_statusValcId));
		}
		if(p_name.equals("originatingOrguId"))
		{
			return(originatingOrguId == null ? old_originatingOrguId != null : !originatingOrguId.equals(old_originatingOrguId));
		}
		if(p_name.equals("reasonValcId"))
		{
			return(reasonValcId == null ? old_reasonValcId != null : !reasonValcId.equals(old_reasonValcId));
		}
		if(p_name.equals("documentTypeValcId"))
		{
			return(documentTypeValcId == null ? old_documentTypeValcId != null : !documentTypeValcId.equals(old_documentTypeValcId));
		}
		if(p_name.equals("putawaysStarted"))
		{
			return(putawaysStarted == null ? old_putawaysStarted != null : !putawaysStarted.equals(old_putawaysStarted));
		}
		if(p_name.equals("raisedDate"))
		{
			return(raisedDate == null ? old_raisedDate != null : !raisedDate.equals(old_raisedDate));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
