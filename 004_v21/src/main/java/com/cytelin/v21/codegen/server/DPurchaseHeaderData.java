/*
 * Holds one purchase header as paired current and old_ values, covering ids, order prefix and
 * number, version, dates, timestamps, net value and approval. Every XML and CSV conversion is
 * passed to one converter built from this class and kept in a static field by converter().
 * isChanged compares each named field with its old_ twin, by equals for object fields and by !=
 * for the int and boolean ones. Equality and hashing rest on id alone, so two rows with the same
 * id are equal whatever else differs.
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
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Server-side change row of the corporate database for ".DPurchaseHeader" (PURCHASE_HEADER). Each field has an old_ twin
 * holding the value before the change.
 */
public class DPurchaseHeaderData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	/**
	 * Static, so every instance shares it and serialization skips it; converter() creates it on
	 * the first call.
	 */
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal companyId = null;
	public BigDecimal old_companyId = null;
	public String orderPrefix = null;
	public String old_orderPrefix = null;
	public String orderNumber = null;
	public String old_orderNumber = null;
	/**
	 * Both version fields start at Integer.MIN_VALUE, so isChanged("version") is false until one
	 * of them is given a different value.
	 */
	public int version = Integer.MIN_VALUE;
	public int old_version = Integer.MIN_VALUE;
	public BigDecimal orguIdOrdering = null;
	public BigDecimal old_orguIdOrdering = null;
	public BigDecimal orguIdDelivery = null;
	public BigDecimal old_orguIdDelivery = null;
	public BigDecimal supplierId = null;
	public BigDecimal old_supplierId = null;
	public BigDecimal poTypeId = null;
	public BigDecimal old_poTypeId = null;
	public BigDecimal poSubTypeId = null;
	public BigDecimal old_poSubTypeId = null;
	public BigDecimal valcIdStatus = null;
	public BigDecimal old_valcIdStatus = null;
	public BigDecimal productGroupId = null;
	public BigDecimal old_productGroupId = null;
	public LocalDate raisedDate = null;
	public LocalDate old_raisedDate = null;
	public LocalDate deliveryDate = null;
	public LocalDate old_deliveryDate = null;
	public LocalTimestamp createdDate = null;
	public LocalTimestamp old_createdDate = null;
	public LocalTimestamp modifiedDate = null;
	public LocalTimestamp old_modifiedDate = null;
	/**
	 * Compared with BigDecimal.equals, which includes scale, so a valueNett of 10.00 against an
	 * old_ value of 10.0 counts as changed.
	 */
	public BigDecimal valueNett = null;
	public BigDecimal old_valueNett = null;
	/**
	 * Primitive, so it starts false along with its twin and cannot be null; isChanged compares it
	 * with !=.
	 */
	public boolean approved;
	public boolean old_approved;
	public BigDecimal userIdOrig = null;
	public BigDecimal old_userIdOrig = null;
	/**
	 * Set through updateAction() and read through action(); 0 until then.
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
		return(".DPurchaseHeader");
	}

	public boolean equals(Object obj)
	{
		// Both ids null counts as a match; otherwise BigDecimal.equals decides, so ids 7 and 7.0
		// differ.
		return(obj instanceof DPurchaseHeaderData && (id == null ? ((DPurchaseHeaderData)obj).id == null : id.equals(((DPurchaseHeaderData)obj).id)));
	}

	public int hashCode()
	{
		// Returns 0 for a null id, matching equals, which treats all rows without an id as equal.
		return(id == null ? 0 : id.hashCode());
	}

	private static IMappedConverter converter()
	{
		if(DPurchaseHeaderData.mappedConverter == null)
		{
			DPurchaseHeaderData.mappedConverter = new FieldMappedConverter(DPurchaseHeaderData.class);
		}
		return DPurchaseHeaderData.mappedConverter;
	}

	public void toXmlEx(PrintWriter out)
	{
		// Picks compact output by passing true.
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
		return("DPurchaseHeaderData:id=" + id);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Stops at the first name that reports a change and returns true, so names later in the
		// Vector are not checked and an unknown one there raises no VException. An empty Vector
		// returns false.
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
		// Each object branch treats null against null as unchanged and null against a value as
		// changed. A null p_name throws NullPointerException at this test.
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("companyId"))
		{
			return(companyId == null ? old_companyId != null : !companyId.equals(old_companyId));
		}
		if(p_name.equals("orderPrefix"))
		{
			return(orderPrefix == null ? old_orderPrefix != null : !orderPrefix.equals(old_orderPrefix));
		}
		if(p_name.equals("orderNumber"))
		{
			return(orderNumber == null ? old_orderNumber != null : !orderNumber.equals(old_orderNumber));
		}
		if(p_name.equals("version"))
		{
			// Plain int comparison: 3 against 3 is unchanged, and either side still at
			// Integer.MIN_VALUE against a set value is changed.
			return(version != old_version);
		}
		if(p_name.equals("orguIdOrdering"))
		{
			return(orguIdOrdering == null ? old_orguIdOrdering != null : !orguIdOrdering.equals(old_orguIdOrdering));
		}
		if(p_name.equals("orguIdDelivery"))
		{
			return(orguIdDelivery == null ? old_orguIdDelivery != null : !orguIdDelivery.equals(old_orguIdDelivery));
		}
		if(p_name.equals("supplierId"))
		{
			return(supplierId == null ? old_supplierId != null : !supplierId.equals(old_supplierId));
		}
		if(p_name.equals("poTypeId"))
		{
			return(poTypeId == null ? old_poTypeId != null : !poTypeId.equals(old_poTypeId));
		}
		if(p_name.equals("poSubTypeId"))
		{
			return(poSubTypeId == null ? old_poSubTypeId != null : !poSubTypeId.equals(old_poSubTypeId));
		}
		if(p_name.equals("valcIdStatus"))
		{
			return(valcIdStatus == null ? old_valcIdStatus != null : !valcIdStatus.equals(old_valcIdStatus));
		}
		if(p_name.equals("productGroupId"))
		{
			return(productGroupId == null ? old_productGroupId != null : !productGroupId.equals(old_productGroupId));
		}
		if(p_name.equals("raisedDate"))
		{
			return(raisedDate == null ? old_raisedDate != null : !raisedDate.equals(old_raisedDate));
		}
		if(p_name.equals("deliveryDate"))
		{
			return(deliveryDate == null ? old_deliveryDate != null : !deliveryDate.equals(old_deliveryDate));
		}
		if(p_name.equals("createdDate"))
		{
			return(createdDate == null ? old_createdDate != null : !createdDate.equals(old_createdDate));
		}
		if(p_name.equals("modifiedDate"))
		{
			return(modifiedDate == null ? old_modifiedDate != null : !modifiedDate.equals(old_modifiedDate));
		}
		if(p_name.equals("valueNett"))
		{
			return(valueNett == null ? old_valueNett != null : !valueNett.equals(old_valueNett));
		}
		if(p_name.equals("approved"))
		{
			return(approved != old_approved);
		}
		if(p_name.equals("userIdOrig"))
		{
			return(userIdOrig == null ? old_userIdOrig != null : !userIdOrig.equals(old_userIdOrig));
		}
		// Reached for any name not matched above; the match is exact and case-sensitive.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
