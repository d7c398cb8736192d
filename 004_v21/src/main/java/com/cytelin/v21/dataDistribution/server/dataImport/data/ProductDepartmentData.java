/*
 * Reads one department link of a product from child elements: CRUD value, company, department
 * code, link type and display sequence, with the last two converted to int.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class ProductDepartmentData extends CDBData {
	public ProductDepartmentData() {
		super();
	}
	
	public String getCrud() {
		return getElementValue("CRUD");	
	}
	
	public String getCompanyCode() {
		return getElementValue("COMPANY_CODE");	
	}

	public int getLinkType() {
		return getElementValueInt("LINK_TYPE");
	}

	public int getDisplaySequence() {
		return getElementValueInt("DISPLAY_SEQUENCE");
	}

	public String getDeptCode() {
		return getElementValue("DEPT_CODE");
	}

}
