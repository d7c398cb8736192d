/*
 * Wraps an imported price record: the company, price band and store getters read attributes of the
 * PRICES element. getPriceDetails turns each PRODUCT_PRICE node into a PriceDetailData that shares
 * this object's data.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class PricesData extends CDBData {
	public PricesData() {
		super();
	}

	public String getParentCompanyCode() {
		return getAttributeValue("PRICES", "parent_company_code");
	}

	public String getPriceBand() {
		return getAttributeValue("PRICES", "price_band");
	}

	public String getStore() {
		return getAttributeValue("PRICES", "store");
	}

	/**
	 * Builds one wrapper per PRODUCT_PRICE node, so zero nodes give an empty array rather than
	 * null.
	 */
	public PriceDetailData[] getPriceDetails() {
		PriceDetailData[] priceData = new PriceDetailData[getElementCount("PRODUCT_PRICE")];
		org.w3c.dom.NodeList list = getNodeList("PRODUCT_PRICE");
		for (int x=0; x < priceData.length; x++) {
			priceData[x] = new PriceDetailData();
			priceData[x].setData(getData());
			priceData[x].setElement((org.w3c.dom.Element)list.item(x));
		}
		return priceData;
	}
}
