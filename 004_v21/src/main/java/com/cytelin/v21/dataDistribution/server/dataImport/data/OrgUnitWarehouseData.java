/*
 * Exposes the general fields of an org unit record, such as CRUD, company, name, code, status,
 * address, contact and pricing defaults, each read by tag name through the inherited CDBData
 * helpers. OrgUnitOutletData extends this class, so every getter here also answers for outlet
 * records.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class OrgUnitWarehouseData extends CDBData {

	public String getCrud(){
		return getElementValue("CRUD");
	}
	
	public String getCompany(){
		return getElementValue("COMPANY");
	}
	
	public String getName(){
		return getElementValue("NAME");
	}
	
	public String getDesc(){
		return getElementValue("DESC");
	}
	
	public String getCode(){
		return getElementValue("CODE");
	}
	
	/**
	 * STATUS is the one numeric field here, and it is read as a long, not an int.
	 */
	public long getStatus(){
		return getElementValueLong("STATUS");
	}
	
	public String getAddressLine1(){
		return getElementValue("ADDRESS_LINE_1");
	}
	
	public String getAddressLine2(){
		return getElementValue("ADDRESS_LINE_2");
	}
	
	public String getAddressLine3(){
		return getElementValue("ADDRESS_LINE_3");
	}
	
	public String getAddressLine4(){
		return getElementValue("ADDRESS_LINE_4");
	}
	
	public String getAddressLine5(){
		return getElementValue("ADDRESS_LINE_5");
	}
	
	public String getPostCode(){
		return getElementValue("POST_CODE");
	}
	
	public String getTelephoneNumber(){
		return getElementValue("TELEPHONE_NUMBER");
	}
	
	public String getUrl(){
		return getElementValue("URL");
	}
	
	public String getSoftware(){
		return getElementValue("SOFTWARE");
	}
	
	/**
	 * OPEN_DATE is returned as a String, not parsed into a date type.
	 */
	public String getOpenDate(){
		return getElementValue("OPEN_DATE");
	}
	
	public String getCostPriceBand(){
		return getElementValue("COST_PRICE_BAND");
	}

	public String getDefaultLegalTender(){
		return getElementValue("DEFAULT_LEGAL_TENDER");
	}

}
