/*
 * Reads an outlet's company, code and IS_OPEN flag from one record through the inherited CDBData
 * helpers.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class OutletCycleData extends CDBData {

	public String getCompany(){
		return getElementValue("COMPANY");
	}
	
	public String getCode(){
		return getElementValue("CODE");
	}
	
	public boolean isOpen(){
		return getElementValueBoolean("IS_OPEN");
	}
	
}
