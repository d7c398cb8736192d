/*
 * Reads one price band record: its code and company, flags for company default, active and tax
 * included, a legal tender and an int category.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class PriceBandData extends CDBData {

	public String getCode(){
		return getElementValue("CODE");
	}
	
	public String getCompanyCode(){
		return getElementValue("COMPANY_CODE");
	}

	public boolean getIsCompanyDefault(){
		return getElementValueBoolean("IS_COMPANY_DEFAULT");
	}
	
	public boolean getActive(){
		return getElementValueBoolean("ACTIVE");
	}

	public boolean getTaxIncluded(){
		return getElementValueBoolean("TAX_INCLUDED");
	}

	public String getLegalTender(){
		return getElementValue("LEGAL_TENDER");
	}

	public int getCategory(){
		return getElementValueInt("CATEGORY");
	}

}
