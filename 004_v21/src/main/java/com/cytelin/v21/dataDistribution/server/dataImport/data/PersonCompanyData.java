/*
 * Holds one COMPANY entry of a person, as built by PersonData.getCompany, with its CRUD, company
 * code, sales person code and default department.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class PersonCompanyData extends CDBData {

	public String getCrud(){
		return getElementValue("CRUD");
	}
	
	public String getCompanyCode(){
		return getElementValue("COMPANY_CODE");
	}
	
	public String getSalesPersonCode(){
		return getElementValue("SALES_PERSON_CODE");
	}
	
	public String getDefaultDepartment(){
		return getElementValue("DEFAULT_DEPARTMENT");
	}

}
