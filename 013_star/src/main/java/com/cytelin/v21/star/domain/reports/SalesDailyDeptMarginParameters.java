/*
 * Holds one department row for a margin report: name and code, two expected-margin amounts, an
 * amount per day plus a total, a net profit and a net margin amount, and a column number string.
 * The constructor starts text at empty strings and every amount at a separate zero BigDecimal, so
 * nothing reads as null on a fresh object. No value is computed here, and setters accept and store
 * anything, null included.
 */
package com.cytelin.v21.star.domain.reports;

import java.math.BigDecimal;

public class SalesDailyDeptMarginParameters extends BaseReportParameters {
	
	private String depName;
	private String depCode;
	/**
	 * Two expected margins are kept side by side, one for the prgp and one for the branch. Neither
	 * is used in any calculation within this class.
	 */
	private BigDecimal prgpExpMargin;
	private BigDecimal branchExpMargin;
	private BigDecimal monValue;
	private BigDecimal tueValue;
	private BigDecimal wedValue;
	private BigDecimal thuValue;
	private BigDecimal friValue;
	private BigDecimal satValue;
	private BigDecimal sunValue;
	/**
	 * The total is stored, not derived from the seven day amounts, so changing a day value leaves
	 * it unchanged.
	 */
	private BigDecimal totValue;
    /**
     * Net profit and net margin are also plain stored values. Nothing here works out one from the
     * other or from the day totals.
     */
    private BigDecimal nettProfit;	
    private BigDecimal nettMargin;
	private String columnNo;
	
	/**
	 * constructor
	 */
	public SalesDailyDeptMarginParameters() {

		depName=		"";
		depCode=		"";
		// Built from the double 0.00, each zero has scale 0, so it prints as 0 rather than 0.00
		// until a setter replaces it.
		prgpExpMargin=	new BigDecimal(0.00);
		branchExpMargin=new BigDecimal(0.00);
		monValue=		new BigDecimal(0.00);
		tueValue=		new BigDecimal(0.00);
		wedValue=		new BigDecimal(0.00);
		thuValue=		new BigDecimal(0.00);
		friValue=		new BigDecimal(0.00);
		satValue=		new BigDecimal(0.00);
		sunValue=		new BigDecimal(0.00);
		totValue=		new BigDecimal(0.00);
	    nettProfit=		new BigDecimal(0.00);
	    nettMargin=		new BigDecimal(0.00);
		columnNo=		"";
	}
	
	
	public String getDepName() {
		return depName;
	}

	public void setDepName(String depName) {
		this.depName = depName;
	}

	public String getDepCode() {
		return depCode;
	}

	public void setDepCode(String depCode) {
		this.depCode = depCode;
	}

	public BigDecimal getPrgpExpMargin() {
		return prgpExpMargin;
	}

	public void setPrgpExpMargin(BigDecimal prgpExpMargin) {
		this.prgpExpMargin = prgpExpMargin;
	}
	
	public BigDecimal getBranchExpMargin() {
		return branchExpMargin;
	}

	public void setBranchExpMargin(BigDecimal branchExpMargin) {
		this.branchExpMargin = branchExpMargin;
	}

	public BigDecimal getMonValue() {
		return monValue;
	}

	public void setMonValue(BigDecimal monValue) {
		this.monValue = monValue;
	}

	public BigDecimal getTueValue() {
		return tueValue;
	}

	public void setTueValue(BigDecimal tueValue) {
		this.tueValue = tueValue;
	}

	public BigDecimal getWedValue() {
		return wedValue;
	}

	public void setWedValue(BigDecimal wedValue) {
		this.wedValue = wedValue;
	}

	public BigDecimal getThuValue() {
		return thuValue;
	}

	public void setThuValue(BigDecimal thuValue) {
		this.thuValue = thuValue;
	}

	public BigDecimal getFriValue() {
		return friValue;
	}

	public void setFriValue(BigDecimal friValue) {
		this.friValue = friValue;
	}

	public BigDecimal getSatValue() {
		return satValue;
	}

	public void setSatValue(BigDecimal satValue) {
		this.satValue = satValue;
	}

	public BigDecimal getSunValue() {
		return sunValue;
	}

	public void setSunValue(BigDecimal sunValue) {
		this.sunValue = sunValue;
	}

	public BigDecimal getTotValue() {
		return totValue;
	}

	public void setTotValue(BigDecimal totValue) {
		this.totValue = totValue;
	}

	public BigDecimal getNettProfit() {
		return nettProfit;
	}

	public void setNettProfit(BigDecimal nettProfit) {
		this.nettProfit = nettProfit;
	}

	public BigDecimal getNettMargin() {
		return nettMargin;
	}

	public void setNettMargin(BigDecimal nettMargin) {
		this.nettMargin = nettMargin;
	}

	public String getColumnNo() {
		return columnNo;
	}

	public void setColumnNo(String columnNo) {
		this.columnNo = columnNo;
	}

}
