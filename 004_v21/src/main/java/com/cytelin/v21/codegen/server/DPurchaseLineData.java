/*
 * Holds one purchase line as paired current and old_ values, with its header id, line number,
 * product, quantities, costs, status, arrival timestamp and approval. Every XML and CSV conversion
 * goes to one converter made from this class and stored statically by converter(). isChanged tests
 * a named field against its old_ twin, by equals for object fields and by != for lineNumber and
 * approved. Equality and hashing use id only.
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
 * Server-side change row of the corporate database for ".DPurchaseLine" (PURCHASE_LINE). Each field has an old_ twin
 * holding the value before the change.
 */
public class DPurchaseLineData extends BasicServerData
{
	private static final long serialVersionUID = 2L;
	/**
	 * Static, so there is one per class, shared by every instance and not serialized with it.
	 */
	private static IMappedConverter mappedConverter = null;

	public BigDecimal id = null;
	public BigDecimal old_id = null;
	public BigDecimal poHeaderId = null;
	public BigDecimal old_poHeaderId = null;
	/**
	 * Both start at Integer.MIN_VALUE, so lineNumber reads as unchanged until one side is given a
	 * different value.
	 */
	public int lineNumber = Integer.MIN_VALUE;
	public int old_lineNumber = Integer.MIN_VALUE;
	public BigDecimal productId = null;
	public BigDecimal old_productId = null;
	public String suppProductCode = null;
	public String old_suppProductCode = null;
	/**
	 * isChanged compares these amounts with BigDecimal.equals, which counts scale, so a qtyOrdered
	 * of 4 against an old_qtyOrdered of 4.00 is a change.
	 */
	public BigDecimal qtyOrdered = null;
	public BigDecimal old_qtyOrdered = null;
	public BigDecimal unomId = null;
	public BigDecimal old_unomId = null;
	public BigDecimal unitCost = null;
	public BigDecimal old_unitCost = null;
	public BigDecimal price = null;
	public BigDecimal old_price = null;
	public BigDecimal valcIdStatus = null;
	public BigDecimal old_valcIdStatus = null;
	public LocalTimestamp estArrDate = null;
	public LocalTimestamp old_estArrDate = null;
	public BigDecimal companyId = null;
	public BigDecimal old_companyId = null;
	public String orderNumber = null;
	public String old_orderNumber = null;
	public BigDecimal orguIdOrdering = null;
	public BigDecimal old_orguIdOrdering = null;
	/**
	 * Primitive, so it starts false along with its twin and is compared with != in isChanged.
	 */
	public boolean approved;
	public boolean old_approved;
	public BigDecimal taxId = null;
	public BigDecimal old_taxId = null;
	/**
	 * Read by action() and replaced by updateAction(); 0 until set.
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
		return(".DPurchaseLine");
	}

	public boolean equals(Object obj)
	{
		// Rows match on id alone: both null, or equal under BigDecimal.equals, where 1 and 1.0
		// differ.
		return(obj instanceof DPurchaseLineData && (id == null ? ((DPurchaseLineData)obj).id == null : id.equals(((DPurchaseLineData)obj).id)));
	}

	public int hashCode()
	{
		// Gives 0 for a null id, consistent with equals treating rows without an id as equal.
		return(id == null ? 0 : id.hashCode());
	}

	private static IMappedConverter converter()
	{
		if(DPurchaseLineData.mappedConverter == null)
		{
			// Built on the first converter() call and reused by all later calls.
			DPurchaseLineData.mappedConverter = new FieldMappedConverter(DPurchaseLineData.class);
		}
		return DPurchaseLineData.mappedConverter;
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
		return("DPurchaseLineData:id=" + id);
	}

	public Object getOpaque()
	{
		return(_opaqueData);
	}

	public boolean isChanged(Vector p_names) throws VException
	{
		// Returns true at the first changed name without checking the rest, so an unknown name
		// after it raises no VException; an empty Vector gives false. Elements must be Strings or
		// the cast fails.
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
		// A null p_name throws NullPointerException here. In the object branches null against null
		// is unchanged and null against a value is changed.
		if(p_name.equals("id"))
		{
			return(id == null ? old_id != null : !id.equals(old_id));
		}
		if(p_name.equals("poHeaderId"))
		{
			return(poHeaderId == null ? old_poHeaderId != null : !poHeaderId.equals(old_poHeaderId));
		}
		if(p_name.equals("lineNumber"))
		{
			return(lineNumber != old_lineNumber);
		}
		if(p_name.equals("productId"))
		{
			return(productId == null ? old_productId != null : !productId.equals(old_productId));
		}
		if(p_name.equals("suppProductCode"))
		{
			return(suppProductCode == null ? old_suppProductCode != null : !suppProductCode.equals(old_suppProductCode));
		}
		if(p_name.equals("qtyOrdered"))
		{
			return(qtyOrdered == null ? old_qtyOrdered != null : !qtyOrdered.equals(old_qtyOrdered));
		}
		if(p_name.equals("unomId"))
		{
			return(unomId == null ? old_unomId != null : !unomId.equals(old_unomId));
		}
		if(p_name.equals("unitCost"))
		{
			return(unitCost == null ? old_unitCost != null : !unitCost.equals(old_unitCost));
		}
		if(p_name.equals("price"))
		{
			return(price == null ? old_price != null : !price.equals(old_price));
		}
		if(p_name.equals("valcIdStatus"))
		{
			return(valcIdStatus == null ? old_valcIdStatus != null : !valcIdStatus.equals(old_valcIdStatus));
		}
		if(p_name.equals("estArrDate"))
		{
			return(estArrDate == null ? old_estArrDate != null : !estArrDate.equals(old_estArrDate));
		}
		if(p_name.equals("companyId"))
		{
			return(companyId == null ? old_companyId != null : !companyId.equals(old_companyId));
		}
		if(p_name.equals("orderNumber"))
		{
			return(orderNumber == null ? old_orderNumber != null : !orderNumber.equals(old_orderNumber));
		}
		if(p_name.equals("orguIdOrdering"))
		{
			return(orguIdOrdering == null ? old_orguIdOrdering != null : !orguIdOrdering.equals(old_orguIdOrdering));
		}
		if(p_name.equals("approved"))
		{
			return(approved != old_approved);
		}
		if(p_name.equals("taxId"))
		{
			return(taxId == null ? old_taxId != null : !taxId.equals(old_taxId));
		}
		// Reached for any name not matched above; names are matched exactly and case-sensitively.
		throw new VException("ServerData - Name not found :" + p_name);
	}
}
