/*
 * Builds a "JD" journal line with the control account code in both the second and third columns,
 * otherwise laid out like the credit line. The constructor stores the date as ddMMyy through
 * setSessionDate; controlAccountCode and totalTenderValue come from setters and should be set
 * before getAsCSVLine is called.
 */
package com.cytelin.v21.star2.domain.accountsextract.sage;

import com.cytelin.v21.star2.domain.accountsextract.IExportsAsCSVLine;

public class JournalDebit extends JournalEntry implements IExportsAsCSVLine {
	private static String PREFIX = "JD";

	private String controlAccountCode;

	public JournalDebit(String costCentre, String sessionDate, String recordDescription,
			String taxCode, String taxValue) {
		this.costCentre = costCentre;
		this.setSessionDate(sessionDate);
		this.recordDescription = recordDescription;
		this.taxCode = taxCode;
		this.taxValue = taxValue;
	}

	public String getControlAccountCode() {
		return controlAccountCode;
	}

	public void setControlAccountCode(String bankCode) {
		this.controlAccountCode = bankCode;
	}

	public String getAsCSVLine() {
		return PREFIX + "," + controlAccountCode + ","
				+ controlAccountCode + "," + this.costCentre + ","
				+ this.sessionDate + "," + ","
				+ this.recordDescription + " " + DESCRIPTION_SUFFIX + ","
				+ this.totalTenderValue + "," + this.taxCode + ","
				+ this.taxValue;
	}
}
