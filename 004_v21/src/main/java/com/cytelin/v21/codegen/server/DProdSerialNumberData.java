/*
 * Holds one ".DProdSerialNumber" change row: a product id, a code, ids and dates for sale and
 * redemption, a voided flag and an application user id, each with an old_ twin. With no declared
 * constructor, the fields are assigned after construction. Equality and hashing use id alone.
 * isChanged compares any of the eleven declared data fields with its twin and rejects other names.
 * XML and CSV conversion go through a FieldMappedConverter that converter() creates for this class
 * on first use.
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
 * Server-side change row of the corporate database for ".DProdSerialNumber" (PROD_SERIAL_NUMBER). Each field has an old_ twin
 * holding the value before the change.
 */
public class DProdSerialNumberData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal prodId = null;
	public BigDecimal old_prodId = null;
	public String code = null;
	public String old_code = null;
	public BigDecimal orgUnitIdSold = null;
	public BigDecimal old_orgUnitIdSold = null;
	public BigDecimal orgUnitIdRedeemed = null;
	public BigDecimal old_orgUnitIdRedeemed = null;
	public BigDecimal custIdSoldTo = null;
	public BigDecimal old_custIdSoldTo = null;
	public BigDecimal custIdRedeemed = null;
	public BigDecimal old_custIdRedeemed = null;
	/**
	 * Both voided twins start false, so an untouched row reports no change for voided; isChanged
	 * compares them with !=.
	 */
	public boolean voided;
	public boolean old_voided;
	public BigDecimal applicationUserId = null;
	public BigDecimal old_applicationUserId = null;
	public LocalTimestamp dateSold = null;
	public LocalTimestamp old_dateSold = null;
	public LocalTimestamp dateRedeemed = null;
	public LocalTimestamp old_dateRedeemed = null;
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
		return(".DProdSerialNumber");
	}

	public boolean equals(Object obj)
	{
		// Only id decides equality, null-safely, so two rows for the same id with different codes
		// or dates are equal.
		return(obj instanceof DProdSerialNumberData && (id == null ? ((DProdSerialNumberData)obj).id == null : id.equals(((DProdSerialNumberData)obj).id)));
	}

	public int hashCode()
	{
		// Returns 0 for a null id, consistent with equals treating two null ids as equal.
		return(id == null ? 0 : id.hashCode());
	}

	private static IMappedConverter converter()
	{
		if(DProdSerialNumberData.mappedConverter == null)
		{
			DProdSerialNumberData.mappedConverter = new FieldMappedConverter(DProdSerialNumberData.class);
		}
		return DProdSerialNumberData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// Defaults to compact output by passing true.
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
		// Prints only id and never reads _opaqueData, so no cast is involved.
		return("DProdSerialNumberData:id=" + id);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	/**
	 * Returns true at the first changed name; names after it are not checked, and an empty Vector
	 * gives false.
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
	 * Each case compares a field with its old_ twin. For objects, both null is no change, so
	 * dateSold null with old_dateSold set gives true, while both null gives false. code uses
	 * case-sensitive String.equals. A name outside the eleven tested raises VException, and a null
	 * name throws NullPointerException.
	 */
	public boolean isChanged(String p_name) throws VException
	{
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("prodId"))
		{
			return(prodId == null ? old_prodId != null : !prodId.equals(old_prodId));
		}
		if(p_name.equals("code"))
		{
			return(code == null ? old_code != null : !code.equals(old_code));
		}
		if(p_name.equals("orgUnitIdSold"))
		{
			return(orgUnitIdSold == null ? old_orgUnitIdSold != null : !orgUnitIdSold.equals(old_orgUnitIdSold));
		}
		if(p_name.equals("orgUnitIdRedeemed"))
		{
			return(orgUnitIdRedeemed == null ? old_orgUnitIdRedeemed != null : !orgUnitIdRedeemed.equals(old_orgUnitIdRedeemed));
		}
		if(p_name.equals("custIdSoldTo"))
		{
			return(custIdSoldTo == null ? old_custIdSoldTo != null : !custIdSoldTo.equals(old_custIdSoldTo));
		}
		if(p_name.equals("custIdRedeemed"))
		{
			return(custIdRedeemed == null ? old_custIdRedeemed != null : !custIdRedeemed.equals(old_custIdRedeemed));
		}
		if(p_name.equals("voided"))
		{
			return(voided != old_voided);
		}
		if(p_name.equals("applicationUserId"))
		{
			return(applicationUserId == null ? old_applicationUserId != null : !applicationUserId.equals(old_applicationUserId));
		}
		if(p_name.equals("dateSold"))
		{
			return(dateSold == null ? old_dateSold != null : !dateSold.equals(old_dateSold));
		}
		if(p_name.equals("dateRedeemed"))
		{
			return(dateRedeemed == null ? old_dateRedeemed != null : !dateRedeemed.equals(old_dateRedeemed));
		}
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
