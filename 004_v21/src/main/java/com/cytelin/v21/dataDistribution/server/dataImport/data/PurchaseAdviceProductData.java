package com.cytelin.v21.dataDistribution.server.dataImport.data;

/**
 * used to supply the purchase advice products for a given purchase advice.
 */

public class PurchaseAdviceProductData extends  CDBData {

	/**
	 * CRUD is read as a single char here, unlike the String CRUD of the other records.
	 */
	public  char getCrud() {
		return getElementValueChar("CRUD");
	}

	public  String getSku() {
		return getElementValue("SKU");
	}

	public  double getQty() {
		return getElementValueDouble("QTY");

	}

	public  int getSequence() {
		return getElementValueInt("SEQUENCE");

	}


}
