/*
 * Holds one department row of day-by-day amounts: a name and code, an amount for each day Monday
 * to Sunday plus a total, a matching set of Ref amounts, and a column number string. The
 * no-argument constructor gives every field a non-null start, with empty strings for text and zero
 * for amounts. A fresh object can therefore be formatted or added to without null checks. Setters
 * store whatever is passed and can put nulls back.
 */
package com.cytelin.v21.star.domain.reports;

import java.math.BigDecimal;

public class SalesDailyDepartmentParameters extends BaseReportParameters {
	
	
	private String depName;
	private String depCode;
	private BigDecimal monValue;
	private BigDecimal tueValue;
	private BigDecimal wedValue;
	private BigDecimal thuValue;
	private BigDecimal friValue;
	private BigDecimal satValue;
	private BigDecimal sunValue;
	/**
	 * The total is its own stored field and is not computed from the seven day fields. Whoever
	 * sets the day values must set it too to keep them consistent.
	 */
	private BigDecimal totValue;
	/**
	 * The Ref amounts mirror the seven day fields and the total one for one, again with no link
	 * between them and the first set.
	 */
	private BigDecimal monRefValue;
	private BigDecimal tueRefValue;
	private BigDecimal wedRefValue;
	private BigDecimal thuRefValue;
	private BigDecimal friRefValue;
	private BigDecimal satRefValue;
	private BigDecimal sunRefValue;
	private BigDecimal totRefValue;
	/**
	 * The column number is kept as text and is never parsed here.
	 */
	private String columnNo;
	
	
	/**
	 * constructor
	 */
	public SalesDailyDepartmentParameters() {
		// Text fields start as empty strings rather than null.
		depName 	= "";
		depCode 	= "";
		// Each amount gets its own BigDecimal built from the double 0.00, which yields zero with
		// scale 0. It prints as 0, not 0.00. BigDecimal.equals sees it as different from a 0.00 of
		// scale 2, while compareTo sees them as equal.
		monValue	= new BigDecimal(0.00);
		tueValue	= new BigDecimal(0.00);
		wedValue	= new BigDecimal(0.00);
		thuValue	= new BigDecimal(0.00);
		friValue	= new BigDecimal(0.00);
		satValue	= new BigDecimal(0.00);
		sunValue	= new BigDecimal(0.00);
		totValue	= new BigDecimal(0.00);
		monRefValue	= new BigDecimal(0.00);
		tueRefValue	= new BigDecimal(0.00);
		wedRefValue	= new BigDecimal(0.00);
		thuRefValue	= new BigDecimal(0.00);
		friRefValue	= new BigDecimal(0.00);
		satRefValue	= new BigDecimal(0.00);
		sunRefValue	= new BigDecimal(0.00);
		totRefValue	= new BigDecimal(0.00);
		columnNo 	= "";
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
	
	public BigDecimal getMonRefValue() {
		return monRefValue;
	}
	
	public void setMonRefValue(BigDecimal monRefValue) {
		this.monRefValue = monRefValue;
	}
	
	public BigDecimal getTueRefValue() {
		return tueRefValue;
	}
	
	public void setTueRefValue(BigDecimal tueRefValue) {
		this.tueRefValue = tueRefValue;
	}
	
	public BigDecimal getWedRefValue() {
		return wedRefValue;
	}
	
	public void setWedRefValue(BigDecimal wedRefValue) {
		this.wedRefValue = wedRefValue;
	}
	
	public BigDecimal getThuRefValue() {
		return thuRefValue;
	}
	
	public void setThuRefValue(BigDecimal thuRefValue) {
		this.thuRefValue = thuRefValue;
	}
	
	public BigDecimal getFriRefValue() {
		return friRefValue;
	}
	
	public void setFriRefValue(BigDecimal friRefValue) {
		this.friRefValue = friRefValue;
	}
	
	public BigDecimal getSatRefValue() {
		return satRefValue;
	}
	
	public void setSatRefValue(BigDecimal satRefValue) {
		this.satRefValue = satRefValue;
	}
	
	public BigDecimal getSunRefValue() {
		return sunRefValue;
	}
	
	public void setSunRefValue(BigDecimal sunRefValue) {
		this.sunRefValue = sunRefValue;
	}
	
	public BigDecimal getTotRefValue() {
		return totRefValue;
	}
	
	public void setTotRefValue(BigDecimal totRefValue) {
		this.totRefValue = totRefValue;
	}
	
	public String getColumnNo() {
		return columnNo;
	}
	
	public void setColumnNo(String columnNo) {
		this.columnNo = columnNo;
	}
	
}
