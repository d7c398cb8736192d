/*
 * Wraps one supplier org-unit record and exposes its fields through typed getters built on the
 * CDBData element and attribute lookups. Repeated PRODUCT and GROUP children are returned as
 * arrays of wrapper objects. Each wrapper is given the parent's data through setData(getData())
 * and is then pointed at its own child element through setElement.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Supplier org unit record data.
 */
public class SupplierOrgUnitData extends CDBData
{
	/**
	 * Wrapper for one GROUP child element. It is built only through getGroups, which passes in the
	 * record that owns it.
	 */
	public static class SupplierOrgUnitGroupData extends CDBData
	{
		private final SupplierOrgUnitData supplierOrgUnitData;
		
		public SupplierOrgUnitGroupData(SupplierOrgUnitData supplierOrgUnitData)
		{
			this.supplierOrgUnitData = supplierOrgUnitData;
		}
		
		/**
		 * These lookups run against the GROUP element set by getGroups, so the LEAD_TIME here is
		 * the group's own value, separate from the record-level getLeadTime.
		 */
		public String getCrud() { return getElementValue("CRUD"); }
		public String getGroupCode() { return getElementValue("CODE"); }
		public int getGroupLeadTime() { return getElementValueInt("LEAD_TIME"); }
	}


	public String getCrud() { return getElementValue("CRUD"); }

	public String getOrgUnitCode() { return getElementValue("ORG_UNIT_CODE"); }
	/**
	 * TYPE and PARENT are attributes on the ORG_UNIT_CODE element, so all three values come from a
	 * single tag.
	 */
	public String getOrgUnitType() { return getAttributeValue("ORG_UNIT_CODE","TYPE"); }
	public String getOrgUnitParent() { return getAttributeValue("ORG_UNIT_CODE","PARENT"); }

	public int getStatus() { return getElementValueInt("STATUS"); }
	public boolean getTaxExempt() { return getElementValueBoolean("TAX_EXEMPT"); }
	public String getLegalTenderOrder() { return getElementValue("LEGAL_TENDER_ORDER"); }
	public String getLegalTenderInvoice() { return getElementValue("LEGAL_TENDER_INVOICE"); }
	public boolean getInternalExternal() { return getElementValueBoolean("INTERNAL_EXTERNAL"); }
	public double getCreditLimit() { return getElementValueDouble("CREDIT_LIMIT"); }
	public double getMinOrderValue() { return getElementValueDouble("MIN_ORDER_VALUE"); }
	public int getLeadTime() { return getElementValueInt("LEAD_TIME"); }
	public int getSupplyType() { return getElementValueInt("SUPPLY_TYPE"); }

	/**
	 * Seven separate boolean flags, one per weekday, give the days on which deliveries happen.
	 */
	public boolean getDeliverMonday() { return getElementValueBoolean("DELIVERY_MONDAY"); }
	public boolean getDeliverTuesday() { return getElementValueBoolean("DELIVERY_TUESDAY"); }
	public boolean getDeliverWednesday() { return getElementValueBoolean("DELIVERY_WEDNESDAY"); }
	public boolean getDeliverThursday() { return getElementValueBoolean("DELIVERY_THURSDAY"); }
	public boolean getDeliverFriday() { return getElementValueBoolean("DELIVERY_FRIDAY"); }
	public boolean getDeliverSaturday() { return getElementValueBoolean("DELIVERY_SATURDAY"); }
	public boolean getDeliverSunday() { return getElementValueBoolean("DELIVERY_SUNDAY"); }

	public int getDeliveryMaxDays() { return getElementValueInt("MAX_DELIVERY_DAYS"); }

	/**
	 * Transmit days use the same seven-flag layout as the delivery days, but are read from
	 * TRANSMIT_ elements.
	 */
	public boolean getTransmitMonday() { return getElementValueBoolean("TRANSMIT_MONDAY"); }
	public boolean getTransmitTuesday() { return getElementValueBoolean("TRANSMIT_TUESDAY"); }
	public boolean getTransmitWednesday() { return getElementValueBoolean("TRANSMIT_WEDNESDAY"); }
	public boolean getTransmitThursday() { return getElementValueBoolean("TRANSMIT_THURSDAY"); }
	public boolean getTransmitFriday() { return getElementValueBoolean("TRANSMIT_FRIDAY"); }
	public boolean getTransmitSaturday() { return getElementValueBoolean("TRANSMIT_SATURDAY"); }
	public boolean getTransmitSunday() { return getElementValueBoolean("TRANSMIT_SUNDAY"); }

	public String getOrderingCode() { return getElementValue("ORDERING_CODE"); }

	/**
	 * Builds one product wrapper per PRODUCT element, keeping document order. For example, with
	 * two PRODUCT elements, index 0 wraps nodeList.item(0) and index 1 wraps nodeList.item(1).
	 */
	public SupplierOrgUnitProductData[] getProducts()
	{
		// The array length comes from getElementCount, while the elements come from getNodeList.
		// With no PRODUCT elements, the result is an empty array rather than null.
		SupplierOrgUnitProductData[] supplierOrgUnitProductData = new SupplierOrgUnitProductData[getElementCount("PRODUCT")];
		NodeList nodeList = getNodeList("PRODUCT");
		for ( int x=0; x<supplierOrgUnitProductData.length; x++ )
		{
			// Each wrapper shares the parent's data, then is narrowed to its own PRODUCT element,
			// so its getters read that product rather than the whole record.
			supplierOrgUnitProductData[x] = new SupplierOrgUnitProductData();
			supplierOrgUnitProductData[x].setData(getData());
			supplierOrgUnitProductData[x].setElement((Element)nodeList.item(x));
		}
		return supplierOrgUnitProductData;
	}
	
	/**
	 * Same pattern as getProducts, applied to GROUP elements.
	 */
	public SupplierOrgUnitGroupData[] getGroups()
	{
		SupplierOrgUnitGroupData[] supplierOrgUnitGroupData = new SupplierOrgUnitGroupData[getElementCount("GROUP")];
		NodeList nodeList = getNodeList("GROUP");
		for ( int x=0; x<supplierOrgUnitGroupData.length; x++ )
		{
			// Unlike the products, each group wrapper is given this record through its
			// constructor.
			supplierOrgUnitGroupData[x] = new SupplierOrgUnitGroupData(this);
			supplierOrgUnitGroupData[x].setData(getData());
			supplierOrgUnitGroupData[x].setElement((Element)nodeList.item(x));
		}
		return supplierOrgUnitGroupData;
	}
}
