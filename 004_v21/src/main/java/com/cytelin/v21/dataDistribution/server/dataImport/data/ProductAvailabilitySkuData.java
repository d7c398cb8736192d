/*
 * Reads one SKU availability entry: the SKU code and CRUD value come from child elements, and the
 * two flags come from attributes on the SKU element.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class ProductAvailabilitySkuData extends CDBData {
	public ProductAvailabilitySkuData() {
		super();
	}
	
	/**
	 * These attribute names are upper case, unlike the lower-case names used elsewhere, and must
	 * match the feed exactly.
	 */
	public boolean getAvailable() {
		return getAttributeValueBoolean("SKU", "AVAILABLE");
	}
	
	public boolean getNormallyStocked() {
		return getAttributeValueBoolean("SKU", "NORMALLY_STOCKED");
	}

	public String getCrud() {
		return getElementValue("CRUD");	
	}
	
	public String getSku() {
		return getElementValue("SKU");	
	}
	
}
