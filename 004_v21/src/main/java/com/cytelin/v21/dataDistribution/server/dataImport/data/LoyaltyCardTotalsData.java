/*
 * Typed view over one TOTAL entry of a loyalty card, giving its period dates, spend, transaction
 * and point counts, and tender code.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import uk.co.calvanex.util.LocalDate;

public class LoyaltyCardTotalsData extends CDBData {

	public String getCrud(){
		return(this.getElementValue("CRUD"));
	}
	/**
	 * Dates come back as uk.co.calvanex.util.LocalDate, not java.time.
	 */
	public LocalDate getStartDate(){
		return(this.getElementValueLocalDate("START_DATE"));
	}
	public LocalDate getEndDate(){
		return(this.getElementValueLocalDate("END_DATE"));
	}
	/**
	 * Spend is a double, while transactions and points are parsed as ints.
	 */
	public double getSpend(){
		return(this.getElementValueDouble("SPEND"));
	}
	public int getTransactions(){
		return(this.getElementValueInt("TRANSACTIONS"));
	}
	public int getPoints(){
		return(this.getElementValueInt("POINTS"));
	}
	public String getLegalTenderCode(){
		return(this.getElementValue("LEGAL_TENDER_CODE"));
	}

}
