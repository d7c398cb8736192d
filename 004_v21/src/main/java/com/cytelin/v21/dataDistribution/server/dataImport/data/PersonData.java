/*
 * Exposes one person record from XML: name parts, employee number, dates and three groups of
 * repeated child entries. Scalar fields are read by tag name through inherited CDBData helpers,
 * with DOB, START_DATE and LEAVING_DATE returned as LocalDate. getDesignation, getCompany and
 * getOutlet each size an array from an element count. Each then binds every new wrapper to this
 * record's getData result and to the element at the same position in a node list.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import uk.co.calvanex.util.LocalDate;

public class PersonData extends CDBData {

	/**
	 * Non-static inner class that getOutlet creates. Its getCompany returns the Company attribute
	 * of OUTLET_CODE as a String, unlike the outer getCompany, which returns an array of
	 * PersonCompanyData.
	 */
	public class PersonOutletData extends CDBData {
		public PersonOutletData() {
			super();
		}
		
		public String getCrud(){
			return getElementValue("CRUD");
		}
		
		public String getOutletCode(){
			return getElementValue("OUTLET_CODE");
		}

		public String getCompany(){
			return getAttributeValue("OUTLET_CODE", "Company");
		}

		public String getSalesPersonCode(){
			return getElementValue("SALES_PERSON_CODE");
		}
		
		public String getDefaultDepartment(){
			return getElementValue("DEFAULT_DEPARTMENT");
		}
	}
	
	public String getCrud(){
		return getElementValue("CRUD");
	}
	
	public String getTitle(){
		return getElementValue("TITLE");
	}
	
	public String getInitials(){
		return getElementValue("INITIALS");
	}
	
	public String getForename(){
		return getElementValue("FORENAME");
	}
	
	public String getSurname(){
		return getElementValue("SURNAME");
	}
	
	public LocalDate getDob(){
		return getElementValueLocalDate("DOB");
	}
	
	public String getKnownAs(){
		return getElementValue("KNOWN_AS");
	}
	
	public String getEmployeeNo(){
		return getElementValue("EMPLOYEE_NO");
	}
	
	public LocalDate getStartDate(){
		return getElementValueLocalDate("START_DATE");
	}
	
	public LocalDate getLeavingDate(){
		return getElementValueLocalDate("LEAVING_DATE");
	}
	
	public String getSocialSecurityNumber(){
		return getElementValue("SOCIAL_SECURITY_NUMBER");
	}
	
	public PersonDesignationData[] getDesignation(){
		PersonDesignationData[] node = new PersonDesignationData[this.getElementCount("DESIGNATION")];
		NodeList nodes = getNodeList("DESIGNATION");
		
		for (int x=0; x < node.length; x++){		
			node[x] = new PersonDesignationData();
			node[x].setData(getData());
			node[x].setElement((Element)nodes.item(x));
		}
		
		return node;
	}

	public PersonCompanyData[] getCompany(){
		// Count and list both take the pair COMPANIES and COMPANY; they must be given the same
		// pair so that the array length matches the nodes read.
		PersonCompanyData[] node = new PersonCompanyData[this.getElementCount("COMPANIES", "COMPANY")];
		NodeList nodes = getNodeList("COMPANIES", "COMPANY");
		
		for (int x=0; x < node.length; x++){		
			node[x] = new PersonCompanyData();
			node[x].setData(getData());
			node[x].setElement((Element)nodes.item(x));
		}
		
		return node;
	}

	public PersonOutletData[] getOutlet(){
		PersonOutletData[] node = new PersonOutletData[this.getElementCount("OUTLET")];
		NodeList nodes = getNodeList("OUTLET");
		
		for (int x=0; x < node.length; x++){		
			node[x] = new PersonOutletData();
			node[x].setData(getData());
			node[x].setElement((Element)nodes.item(x));
		}
		
		return node;
	}
	
}
