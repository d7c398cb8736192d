/*
 * Reads one DESIGNATION entry of a person, as built by PersonData.getDesignation: CRUD, company,
 * name and a primary flag.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class PersonDesignationData extends CDBData {

	public String getCrud(){
		return getElementValue("CRUD");
	}
	
	public String getCompany(){
		return getElementValue("COMPANY");
	}
	
	public String getName(){
		return getElementValue("NAME");
	}
	
	public boolean getPrimary(){
		return getElementValueBoolean("PRIMARY");
	}

}
