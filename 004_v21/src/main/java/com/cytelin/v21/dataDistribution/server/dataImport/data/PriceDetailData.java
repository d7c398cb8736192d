/*
 * Exposes one product price. The PRODUCT_PRICE element's text is read as a double, and everything
 * else (company, price band, store, tax flag, price code, units, selling code and currency) comes
 * from attributes of that same element.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class PriceDetailData  extends CDBData {

	public PriceDetailData() {
	}
	
	public double getProductPrice(){
		return getElementValueDouble("PRODUCT_PRICE");
	}
	
	public String getParentCompanyCode(){
		return getAttributeValue("PRODUCT_PRICE", "parent_company_code");
	}

	public String getPriceBandCode(){
		return getAttributeValue("PRODUCT_PRICE", "price_band");
	}
	
	public String getStore(){
		return getAttributeValue("PRODUCT_PRICE", "store");
	}
	
	public boolean getTaxIncluded(){
		return getAttributeValueBoolean("PRODUCT_PRICE", "tax_included");
	}

	/**
	 * The price_code attribute is parsed as an int and the two quantity attributes as doubles,
	 * while the remaining attributes stay Strings.
	 */
	public int getPriceCode(){
		return getAttributeValueInt("PRODUCT_PRICE", "price_code");
	}
	
	public double getUnitOfSaleQty(){
		return getAttributeValueDouble("PRODUCT_PRICE", "unit_of_sale_qty");
	}
	
	public String getUnitOfMeasure(){
		return getAttributeValue("PRODUCT_PRICE", "unit_of_measure");
	}
	
	public String getSellingCode(){
		return getAttributeValue("PRODUCT_PRICE", "selling_code");
	}
	
	public String getCurrency(){
		return getAttributeValue("PRODUCT_PRICE", "currency");
	}
	
	public double getUnitOfPurchaseQty(){
		return getAttributeValueDouble("PRODUCT_PRICE", "unit_of_purchase_qty");
	}
	
	/**
	 * The attribute name is unit_of_measure_purch, shorter than the method name.
	 */
	public String getUnitOfMeasurePurchase(){
		return getAttributeValue("PRODUCT_PRICE", "unit_of_measure_purch");
	}
}
