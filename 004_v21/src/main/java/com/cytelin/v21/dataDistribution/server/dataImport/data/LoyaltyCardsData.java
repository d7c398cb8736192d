/*
 * Typed read view over one loyalty card element, parsing flags, numbers and dates from its
 * children through the CDBData lookups. Its TOTAL children are built into LoyaltyCardTotalsData
 * views that share this view's Document.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import uk.co.calvanex.util.LocalDate;

/**
 * View over one loyalty card. Dates use uk.co.calvanex.util.LocalDate, and totals are nested TOTAL
 * elements.
 */
public class LoyaltyCardsData extends CDBData {

	public String getCrud(){
		return(this.getElementValue("CRUD"));
	}
	public String getCardNumber(){
		return(this.getElementValue("CARD_NUMBER"));
	}
	public String getCustomerCode(){
		return(this.getElementValue("CUSTOMER_CODE"));
	}
	public String getCustomerOrgUnitCode(){
		return(this.getElementValue("CUSTOMER_ORG_UNIT_CODE"));
	}
	/**
	 * The org unit type is returned as text here, not parsed as an int.
	 */
	public String getCustomerOrgUnitType(){
		return(this.getElementValue("CUSTOMER_ORG_UNIT_TYPE"));
	}
	/**
	 * VALUE is parsed as an int, not a double.
	 */
	public int getValue(){
		return(this.getElementValueInt("VALUE"));
	}
	public boolean getOap(){
		return(this.getElementValueBoolean("OAP"));
	}
	public boolean getTemporary(){
		return(this.getElementValueBoolean("TEMPORARY"));
	}
	public int getType(){
		return(this.getElementValueInt("TYPE"));
	}
	public int getStatus(){
		return(this.getElementValueInt("STATUS"));
	}
	public LocalDate getIssueDate(){
		return(this.getElementValueLocalDate("ISSUE_DATE"));
	}
	public LocalDate getOperationalDate(){
		return(this.getElementValueLocalDate("OPERATIONAL_DATE"));
	}
	public LocalDate getExpiryDate(){
		return(this.getElementValueLocalDate("EXPIRY_DATE"));
	}
	public String getEmployeeNumber(){
		return(this.getElementValue("EMPLOYEE_NUMBER"));
	}
	public String getEmployeeCompany(){
		return(this.getElementValue("EMPLOYEE_COMPANY"));
	}
	public String getIssuingCompany(){
		return(this.getElementValue("ISSUING_COMPANY"));
	}
	/**
	 * The replacement and replaced card numbers are read from separate tags and returned as text.
	 */
	public String getReplacementCardNumber(){
		return(this.getElementValue("REPLACEMENT_CARD_NUMBER"));
	}
	public String getReplacedCardNumber(){
		return(this.getElementValue("REPLACED_CARD_NUMBER"));
	}
	/**
	 * Read from GROUP_PREFIX, the same tag LoyaltyCardGroupData exposes.
	 */
	public String getGroupPrefix(){
		return(this.getElementValue("GROUP_PREFIX"));		
	}
	public LoyaltyCardTotalsData[] getLoyaltyCardTotals(){
		// With no TOTAL elements an empty array comes back. With two, d[0] and d[1] wrap list
		// items 0 and 1. A non-Element node makes the cast throw ClassCastException.
		LoyaltyCardTotalsData[] d = new LoyaltyCardTotalsData[this.getElementCount("TOTAL")];
		NodeList n = this.getNodeList("TOTAL");
		for(int x=0;x<d.length;x++){
			d[x] = new LoyaltyCardTotalsData();
			d[x].setData(this.getData());
			d[x].setElement((Element) n.item(x));
		}
		return d;
	}

}
