/*
 * Typed read view over one hot card element, exposing card, bank, account and issuer values as
 * text.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class HotCardData extends CDBData {

	public String getCrud(){
		return(this.getElementValue("CRUD"));
	}
	public String getCardNumber(){
		return(this.getElementValue("CARD_NUMBER"));
	}
	public int getCardIssueNumber(){
		return(this.getElementValueInt("CARD_ISSUE_NUMBER"));
	}
	public String getBankCode(){
		return(this.getElementValue("BANK_CODE"));
	}
	public String getBlockSourceName(){
		return(this.getElementValue("BLOCK_SOURCE_NAME"));
	}
	/**
	 * BLOCK_SOURCE is parsed as an int, while BLOCK_SOURCE_NAME above stays text. The card issue
	 * number is also an int.
	 */
	public int getBlockSource(){
		return(this.getElementValueInt("BLOCK_SOURCE"));
	}
	public String getAccountNumber(){
		return(this.getElementValue("ACCOUNT_NUMBER"));
	}
	public String getCardIssuer(){
		return(this.getElementValue("CARD_ISSUER"));
	}

}
