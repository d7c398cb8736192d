/*
 * Holds one distributor company for a Contact: the related company's id, name and relationship
 * type, which Contact fills from a COMPANY_COMPANY and COMPANY join; unset values stay 0 or null.
 */
package com.cytelin.v21.hht.boss;

import java.io.Serializable;

public class Disty implements Serializable {

	private int companyID = 0;
	private int companyType = 0;
	private String companyName = null;
	
	
	public void setCompanyID(int value) {
		
		companyID = value;
	}
	
	public int getCompanyID() {
		
		return(companyID);
	}
	
	
	public void setCompanyType(int value) {
		
		companyType = value;
	}
	
	public int getCompanyType() {
		
		return(companyType);
	}	
	
	public void setCompanyName(String value) {
		
		companyName = value;
	}
	
	public String getCompanyName() {
		
		return(companyName);
	}	
}
