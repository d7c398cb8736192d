/*
 * Shared fields and accessors for the JC and JD journal lines, which read these protected fields
 * directly when building their CSV text. The base getAsCSVLine returns null, so only the
 * subclasses produce a line.
 */
package com.cytelin.v21.star2.domain.accountsextract.sage;

import com.cytelin.v21.star2.domain.accountsextract.IExportsAsCSVLine;

import java.math.BigDecimal;

public abstract class JournalEntry implements IExportsAsCSVLine {

	/**
	 * Appended after the record description, separated by a space, in each subclass line.
	 */
	protected static String DESCRIPTION_SUFFIX = "SALES RECEIPT CONTROL";

	protected String costCentre;
	protected String sessionDate;
	protected String recordDescription;
	protected BigDecimal totalTenderValue;
	protected String taxCode;
	protected String taxValue;

	public String getAsCSVLine() {
		return null;
	}

	public String getCostCentre() {
		return costCentre;
	}

	public void setCostCentre(String costCentre) {
		this.costCentre = costCentre;
	}

	public String getSessionDate() {
		return sessionDate;
	}

	public void setSessionDate(String sessionDate) {
		// Stores the date converted from yyyyMMdd to ddMMyy, so getSessionDate returns the
		// converted form; text that does not parse is kept unchanged.
		this.sessionDate = Format.formatDate(sessionDate);
	}

	public String getRecordDescription() {
		return recordDescription;
	}

	public void setRecordDescription(String recordDescription) {
		this.recordDescription = recordDescription;
	}

	public BigDecimal getTotalTenderValue() {
		return totalTenderValue;
	}

	public void setTotalTenderValue(BigDecimal totalTenderValue) {
		this.totalTenderValue = totalTenderValue;
	}

	public String getTaxCode() {
		return taxCode;
	}

	public void setTaxCode(String taxCode) {
		this.taxCode = taxCode;
	}

	public String getTaxValue() {
		return taxValue;
	}

	public void setTaxValue(String taxValue) {
		this.taxValue = taxValue;
	}

}
