/*
 * Holds one purchase advice line as paired current and old_ values, and passes every XML and CSV
 * conversion to a converter built from this class and shared through converter(). isChanged
 * compares a current field with its old_ twin, and the Vector form stops at the first change.
 * Equality and hashing look at id alone.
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

/**
 * Server-side change row of the corporate database for ".DPurchaseAdviceLine" (PURCH_ADVICE_LINE). Each field has an old_ twin
 * holding the value before the change.
 */
public class DPurchaseAdviceLineData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	/**
	 * Static, so every instance shares it and it is not written out when an instance is
	 * serialized; converter() fills it on first use.
	 */
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal purchaseAdviceHeaderId = null;
	public BigDecimal old_purchaseAdviceHeaderId = null;
	public BigDecimal productId = null;
	public BigDecimal old_productId = null;
	/**
	 * isChanged uses Double.equals, which compares bit patterns, so 0.0 against -0.0 counts as
	 * changed while NaN against NaN does not.
	 */
	public Double quantity = null;
	public Double old_quantity = null;
	public Integer sequenceNumber = null;
	public Integer old_sequenceNumber = null;
	public BigDecimal unitOfMeasureId = null;
	public BigDecimal old_unitOfMeasureId = null;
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
		return(".DPurchaseAdviceLine");
	}

	/**
	 * Two rows match when both ids are null or BigDecimal.equals holds, and that also compares
	 * scale, so ids 5 and 5.0 do not match.
	 */
	public boolean equals(Object obj)
	{
		return(obj instanceof DPurchaseAdviceLineData && (id == null ? ((DPurchaseAdviceLineData)obj).id == null : id.equals(((DPurchaseAdviceLineData)obj).id)));
	}

	public int hashCode()
	{
		return(id == null ? 0 : id.hashCode());
	}

	private static IMappedConverter converter()
	{
		if(DPurchaseAdviceLineData.mappedConverter == null)
		{
			DPurchaseAdviceLineData.mappedConverter = new FieldMappedConverter(DPurchaseAdviceLineData.class);
		}
		return DPurchaseAdviceLineData.mappedConverter;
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
		return("DPurchaseAdviceLineData:id=" + id);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Returns true at the first changed name, so a later unknown name raises no VException; an
		// empty Vector gives false. Each element is cast to String.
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
		// Null against null counts as unchanged and null against a value as changed. A null p_name
		// throws NullPointerException at this first test.
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("purchaseAdviceHeaderId"))
		{
			return(purchaseAdviceHeaderId == null ? old_purchaseAdviceHeaderId != null : !purchaseAdviceHeaderId.equals(old_purchaseAdviceHeaderId));
		}
		if(p_name.equals("productId"))
		{
			return(productId == null ? old_productId != null : !productId.equals(old_productId));
		}
		if(p_name.equals("quantity"))
		{
			return(quantity == null ? old_quantity != null : !quantity.equals(old_quantity));
		}
		if(p_name.equals("sequenceNumber"))
		{
			return(sequenceNumber == null ? old_sequenceNumber != null : !sequenceNumber.equals(old_sequenceNumber));
		}
		if(p_name.equals("unitOfMeasureId"))
		{
			return(unitOfMeasureId == null ? old_unitOfMeasureId != null : !unitOfMeasureId.equals(old_unitOfMeasureId));
		}
		// Reached for any unmatched name, including one that differs only in case.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
