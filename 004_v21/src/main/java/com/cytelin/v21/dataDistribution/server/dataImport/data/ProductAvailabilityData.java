/*
 * Wraps a product availability record for one company and store. Each AVAILABILITY node is exposed
 * as a ProductAvailabilitySkuData bound to that node and sharing this object's data.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class ProductAvailabilityData extends CDBData {
	public ProductAvailabilityData() {
		super();
	}
	
	public String getCompany() {
		return getElementValue("COMPANY");	
	}
	
	public String getStore() {
		return getElementValue("STORE");	
	}
	
	public String getAvailabilities() {
		return getElementValue("AVAILABILITIES");
	}
	
	/**
	 * Two AVAILABILITY nodes give an array of length 2, whose entries wrap list.item(0) and
	 * list.item(1) in that order.
	 */
	public ProductAvailabilitySkuData[] getProductAvailabilitySkus() {
		ProductAvailabilitySkuData[] prodAvailData = new ProductAvailabilitySkuData[getElementCount("AVAILABILITY")];
		org.w3c.dom.NodeList list = getNodeList("AVAILABILITY");
		for (int x=0; x < prodAvailData.length; x++) {
			prodAvailData[x] = new ProductAvailabilitySkuData();
			prodAvailData[x].setData(getData());
			prodAvailData[x].setElement((org.w3c.dom.Element)list.item(x));
		}
		return prodAvailData;	
	}
}
