/*
 * Builds a "JC" journal line with bankCode in both the second and third columns. The constructor
 * sets the date through setSessionDate, which stores it as ddMMyy, while bankCode and
 * totalTenderValue come from setters and should be set before getAsCSVLine is called.
 */
package com.cytelin.v21.star2.domain.accountsextract.sage;

import com.cytelin.v21.star2.domain.accountsextract.IExportsAsCSVLine;

public class JournalCredit extends JournalEntry implements IExportsAsCSVLine {

	private static String PREFIX = "JC";

	private String bankCode;

	public JournalCredit(String costCentre, String sessionDate, String recordDescription,
			String taxCode, String taxValue) {
		this.costCentre = costCentre;
		this.setSessionDate(sessionDate);
		this.recordDescription = recordDescription;
		this.taxCode = taxCode;
		this.taxValue = taxValue;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getAsCSVLine() {
		return PREFIX + "," + bankCode + "," + bankCode
				+ "," + this.costCentre + "," + this.sessionDate
				+ "," + "," + this.recordDescription + " "
				+ DESCRIPTION_SUFFIX + "," + this.totalTenderValue
				+ "," + this.taxCode + "," + this.taxValue;
	}
}
