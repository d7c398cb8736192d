/*
 * Holds a running total for one loyalty card over a start and end date: spend, transaction count,
 * points and a currency reference, each kept with its previous value. Equality and hashing rest on
 * id alone. Conversion to XML and CSV, and reading from XML, is handed to a single converter
 * shared by every instance and created on first use. isChanged reports whether any named field
 * differs from its old_ twin, and throws VException for a name it has no branch for.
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
 * Server-side change row of the corporate database for ".DLoyaltyCardTotal" (LOYALTY_CARD_TOT). Each field has an old_ twin
 * holding the value before the change.
 */
public class DLoyaltyCardTotalData extends BasicServerData
{
	/**
	 * Standard Java deserialization refuses instances serialized under a different value, so
	 * changing this breaks reading of earlier serialized forms.
	 */
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal loyaltyCard = null;
	public BigDecimal old_loyaltyCard = null;
	public LocalDate startDate = null;
	public LocalDate old_startDate = null;
	public LocalDate endDate = null;
	public LocalDate old_endDate = null;
	public BigDecimal spend = null;
	public BigDecimal old_spend = null;
	/**
	 * Integer wrappers, so a count can be null; a null count against any old value reports a
	 * change, and null against null does not.
	 */
	public Integer transactions = null;
	public Integer old_transactions = null;
	public Integer points = null;
	public Integer old_points = null;
	public BigDecimal currency = null;
	public BigDecimal old_currency = null;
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
		return(".DLoyaltyCardTotal");
	}

	public boolean equals(Object obj)
	{
		// Only id decides equality, so two totals for the same id but different spend or points
		// are equal.
		return(obj instanceof DLoyaltyCardTotalData && (id == null ? ((DLoyaltyCardTotalData)obj).id == null : id.equals(((DLoyaltyCardTotalData)obj).id)));
	}

	public int hashCode()
	{
		// Agrees with equals: equal ids give equal hashes, and every null-id instance hashes to 0.
		return(id == null ? 0 : id.hashCode());
	}

	private static IMappedConverter converter()
	{
		if(DLoyaltyCardTotalData.mappedConverter == null)
		{
			DLoyaltyCardTotalData.mappedConverter = new FieldMappedConverter(DLoyaltyCardTotalData.class);
		}
		return DLoyaltyCardTotalData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// Uses compact output by default.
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
		return("DLoyaltyCardTotalData:id=" + id);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Stops at the first changed name, so names after it are not validated; an unknown name
		// placed after a changed one does not throw. An empty vector yields false.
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
		if(p_name.equals("loyaltyCard"))
		{
			return(loyaltyCard == null ? old_loyaltyCard != null : !loyaltyCard.equals(old_loyaltyCard));
		}
		if(p_name.equals("startDate"))
		{
			return(startDate == null ? old_startDate != null : !startDate.equals(old_startDate));
		}
		if(p_name.equals("endDate"))
		{
			return(endDate == null ? old_endDate != null : !endDate.equals(old_endDate));
		}
		if(p_name.equals("spend"))
		{
			// BigDecimal.equals counts scale, so spend 10.5 against old_spend 10.50 reports a
			// change even though the amounts are numerically equal.
			return(spend == null ? old_spend != null : !spend.equals(old_spend));
		}
		if(p_name.equals("transactions"))
		{
			// Integer.equals compares values, so two separate Integer objects holding 12 count as
			// unchanged.
			return(transactions == null ? old_transactions != null : !transactions.equals(old_transactions));
		}
		if(p_name.equals("points"))
		{
			return(points == null ? old_points != null : !points.equals(old_points));
		}
		if(p_name.equals("currency"))
		{
			return(currency == null ? old_currency != null : !currency.equals(old_currency));
		}
		// Reached for every unmatched name, including the old_ names and _action; a null name
		// never gets here because p_name.equals fails first.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
