/*
 * Wraps one ORG_UNIT entry of a product, holding the settings that apply within that unit. The
 * unit's type and parent come from attributes on ORG_UNIT. Every other scalar setting is read from
 * a child element and converted to String, int, boolean or double by the inherited helpers. Units
 * of sale, tax groups and suppliers repeat, so each has a getter that wraps the matching nodes in
 * its own wrapper type sharing this object's data. ProductData.getProductCompanies creates these
 * ORG_UNIT wrappers in the same way.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class ProductCompanyData extends CDBData {
	public ProductCompanyData() {
		super();
	}

	/**
	 * Type and parent are attributes of ORG_UNIT rather than child elements, so they use the
	 * two-argument lookup.
	 */
	public String getType() {
		return getAttributeValue("ORG_UNIT", "type");
	}
	
	public String getParent() {
		return getAttributeValue("ORG_UNIT", "parent");
	}

	public String getCrud() {
		return getElementValue("CRUD");
	}

	public String getOrgUnitCode() {
		return getElementValue("ORG_UNIT_CODE");
	}

	/**
	 * Reads a single PRODUCT_GROUP_CODE value, whereas ProductData.getProductGroups wraps each
	 * PRODUCT_GROUP_CODE node as its own object.
	 */
	public String getProductGroupCode() {
		return getElementValue("PRODUCT_GROUP_CODE");
	}
	
	public int getAddressCapture() {
		return getElementValueInt("ADDRESS_CAPTURE");
	}

	public int getProductStatus() {
		return getElementValueInt("PRODUCT_STATUS");
	}

	public int getPriceConstant() {
		return getElementValueInt("PRICE_CONSTANT");
	}

	public boolean getRefundable() {
		return getElementValueBoolean("REFUNDABLE");
	}

	public boolean getDiscountable() {
		return getElementValueBoolean("DISCOUNTABLE");
	}
	
	public int getProductHandling() {
		return getElementValueInt("PRODUCT_HANDLING");
	}

	public String getReturnLocation() {
		return getElementValue("RETURN_LOCATION");
	}

	public int getProdRisk() {
		return getElementValueInt("PROD_RISK");
	}

	/**
	 * The method name and the tag differ: the value comes from CAN_EXTRA_REFUND.
	 */
	public boolean getExtraRefund() {
		return getElementValueBoolean("CAN_EXTRA_REFUND");
	}

	public String getStaffDiscountCategory() {
		return getElementValue("STAFF_DISCOUNT_CATEGORY");
	}

	public boolean getStaffDiscountable() {
		return getElementValueBoolean("STAFF_DISCOUNTABLE");
	}

	public String getLabelType() {
		return getElementValue("LABEL_TYPE");
	}

	public int getSupplyType() {
		return getElementValueInt("SUPPLY_TYPE");
	}

	public boolean getCanQuantitySale() {
		return getElementValueBoolean("CAN_QUANTITY_SALE");
	}

	public boolean getCanRepeatSale() {
		return getElementValueBoolean("CAN_REPEAT_SALE");
	}

	public boolean getForceQuantity() {
		return getElementValueBoolean("FORCE_QUANTITY");
	}

	public boolean getServiceItemStaffDiscount() {
		return getElementValueBoolean("SERVICE_ITEM_STAFF_DISCOUNT");
	}

	public boolean getServiceChargeRefund() {
		return getElementValueBoolean("SERVICE_CHARGE_REFUND");
	}

	public boolean getServiceChargeDiscount() {
		return getElementValueBoolean("SERVICE_CHARGE_DISCOUNT");
	}

	/**
	 * Reads SERVICE_CHARGE_TX_TOTAL, which is not the tag the method name suggests.
	 */
	public boolean getServiceChargeTotal() {
		return getElementValueBoolean("SERVICE_CHARGE_TX_TOTAL");
	}

	/**
	 * Reads SERVICE_CHARGE_CNP; the method name drops the CHARGE part of the tag.
	 */
	public boolean getServiceCNP() {
		return getElementValueBoolean("SERVICE_CHARGE_CNP");
	}

	public boolean getServiceAge() {
		return getElementValueBoolean("SERVICE_AGE");
	}

	public boolean getAvailable() {
		return getElementValueBoolean("AVAILABLE");
	}

	public boolean getServiceTime() {
		return getElementValueBoolean("SERVICE_TIME");
	}

	public boolean getServiceReceipt() {
		return getElementValueBoolean("SERVICE_RECEIPT");
	}

	public int getPriceProcessing() {
		return getElementValueInt("PRICE_PROCESSING");
	}

	public boolean getIsPrePriced() {
		return getElementValueBoolean("IS_PRE_PRICED");
	}

	public boolean getServiceItemRecordLine() {
		return getElementValueBoolean("SERVICE_ITEM_RECORD_LINE");
	}

	/**
	 * This is the only double-valued setting read directly for ORG_UNIT.
	 */
	public double getStockCountTolerance() {
		return getElementValueDouble("STOCK_COUNT_TOLERANCE");
	}

	public boolean getLoyaltyProducts() {
		return getElementValueBoolean("LOYALTY_PRODUCTS");
	}

	public int getPriceUpdateControl() {
		return getElementValueInt("PRICE_UPDATE_CONTROL");
	}

	/**
	 * CAN_RENT is read as an int, unlike the other CAN_ flags, which are booleans, so callers get
	 * a numeric value here.
	 */
	public int getCanRent() {
		return getElementValueInt("CAN_RENT");
	}

	public boolean getCanTransactionDiscount() {
		return getElementValueBoolean("CAN_TRANSACTION_DISCOUNT");
	}

	/**
	 * Like the other collection getters, this sizes the array from the UNIT_OF_SALE count and
	 * binds entry x to node x. Zero nodes give an empty array.
	 */
	public ProductUnitsOfSaleData[] getUnitsOfSale() {
		ProductUnitsOfSaleData[] prodData = new ProductUnitsOfSaleData[getElementCount("UNIT_OF_SALE")];
		org.w3c.dom.NodeList list = getNodeList("UNIT_OF_SALE");
		for (int x=0; x < prodData.length; x++) {
			prodData[x] = new ProductUnitsOfSaleData();
			prodData[x].setData(getData());
			prodData[x].setElement((org.w3c.dom.Element)list.item(x));
		}
		return prodData;
	}

	/**
	 * Each tax group wrapper shares this object's data through setData and points at its own
	 * TAX_GROUP element.
	 */
	public ProductTaxGroupData[] getTaxGroups() {
		ProductTaxGroupData[] prodData = new ProductTaxGroupData[getElementCount("TAX_GROUP")];
		org.w3c.dom.NodeList list = getNodeList("TAX_GROUP");
		for (int x=0; x < prodData.length; x++) {
			prodData[x] = new ProductTaxGroupData();
			prodData[x].setData(getData());
			prodData[x].setElement((org.w3c.dom.Element)list.item(x));
		}
		return prodData;
	}

	/**
	 * Returns inner ProductSupplierData instances, each tied to this ProductCompanyData as its
	 * enclosing instance.
	 */
	public ProductSupplierData[] getSupplierData() {
		ProductSupplierData[] prodData = new ProductSupplierData[getElementCount("SUPPLIER")];
		org.w3c.dom.NodeList list = getNodeList("SUPPLIER");
		for (int x=0; x < prodData.length; x++) {
			prodData[x] = new ProductSupplierData();
			prodData[x].setData(getData());
			prodData[x].setElement((org.w3c.dom.Element)list.item(x));
		}
		return prodData;
	}

	public boolean getNormallyStocked() {
		return getElementValueBoolean("NORMALLY_STOCKED");
	}

	/**
	 * This non-static inner class reads one SUPPLIER element. Quantities and lead time pair a
	 * numeric element value with a unit_of_measure attribute on the same element.
	 */
	public class ProductSupplierData extends CDBData {
		public ProductSupplierData() {
			super();
		}

		public String getCrud() {
			return getElementValue("CRUD");
		}
		
		public String getSupplierCode() {
			return getElementValue("SUPPLIER_CODE");
		}
		
		public String getAlternateCode() {
			return getElementValue("ALTERNATE_CODE");
		}
		
		public String getSupplierProdCode() {
			return getElementValue("SUPPLIER_PROD_CODE");
		}
		
		/**
		 * getOrderingUnom reads the unit from this same element, so a value of 12 with
		 * unit_of_measure EA comes back as 12.0 and EA.
		 */
		public double getOrderingQty() {
			return getElementValueDouble("ORDERING_QUANTITY");
		}
		
		public String getOrderingUnom() {
			return getAttributeValue("ORDERING_QUANTITY", "unit_of_measure");
		}
		
		public double getMinimumOrderQty() {
			return getElementValueDouble("MINIMUM_ORDER_QTY");
		}
		
		public double getMinimumOrderVal() {
			return getElementValueDouble("MINIMUM_ORDER_VAL");
		}
		
		/**
		 * Lead time is read as an int, while its unit comes separately from getLeadTimeUnom.
		 */
		public int getLeadTime() {
			return getElementValueInt("LEAD_TIME");
		}
		
		public String getLeadTimeUnom() {
			return getAttributeValue("LEAD_TIME", "unit_of_measure");
		}
		
		public int getShipmentMethod() {
			return getElementValueInt("SHIPMENT_METHOD");
		}
		
		public boolean getCurrentSupplier() {
			return getElementValueBoolean("CURRENT_SUPPLIER");
		}
		
		public boolean getPreferToBuy() {
			return getElementValueBoolean("PREFER_TO_BUY");
		}
		
		public String getSuppliersGroupCode() {
			return getElementValue("SUPPLIERS_GROUP_CODE");
		}
	}
}
