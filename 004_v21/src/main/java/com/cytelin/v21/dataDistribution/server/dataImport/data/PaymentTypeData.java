/*
 * Reads a payment type record: CRUD, name, legal tender code, an int media type, a euro flag, a
 * media number and display text.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class PaymentTypeData extends CDBData {

	public String getCrud(){
		return getElementValue("CRUD");
	}
	
	public String getName(){
		return getElementValue("NAME");
	}
	
	public String getLegalTenderCode(){
		return getElementValue("LEGAL_TENDER_CODE");
	}
	
	public int getMediaType(){
		return getElementValueInt("MEDIA_TYPE");
	}
	
	public boolean getIsEuro(){
		return getElementValueBoolean("IS_EURO");
	}

	/**
	 * Reads MEDIA_NUMBER as an int.
	 */
	public int getBeanstoreMediaNr() {
		return getElementValueInt("MEDIA_NUMBER");
	}

	public String getDisplayText() {
		return getElementValue("DISPLAY_TEXT");
	}

}
