/*
 * Holds one department sales report row or filter as mutable properties on top of
 * BaseReportParameters: department name and code, a calendar date string, and BigDecimal quantity,
 * sales value and percentage figures, each read and written through a plain getter and setter
 * pair.
 */
package com.cytelin.v21.star.domain.reports;

import java.math.BigDecimal;

public class DepartmentSalesParameters extends BaseReportParameters{

	/**
	 * String fields start as empty strings rather than null, so a new instance yields empty text
	 * until a setter runs; setters store whatever they are given, null included.
	 */
	private String depName = "";
	private String depCode = "";
	private String calendarDate = "";	
	/**
	 * new BigDecimal(0.0) converts the double exactly to zero with scale 0, so every numeric
	 * getter returns zero, not null, on a new instance.
	 */
	private BigDecimal quantity = new BigDecimal(0.0);
	private BigDecimal salesValue = new BigDecimal(0.0);
	private BigDecimal percentageOfSales = new BigDecimal(0.0);
	private BigDecimal percantageScanned = new BigDecimal(0.0);
	private BigDecimal percentageKeyed = new BigDecimal(0.0);
	private BigDecimal percentageDepartment = new BigDecimal(0.0);
	
	public DepartmentSalesParameters() {
		super();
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

	public String getCalendarDate() {
		return calendarDate;
	}

	public void setCalendarDate(String calendarDate) {
		this.calendarDate = calendarDate;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getSalesValue() {
		return salesValue;
	}

	public void setSalesValue(BigDecimal salesValue) {
		this.salesValue = salesValue;
	}

	public BigDecimal getPercentageOfSales() {
		return percentageOfSales;
	}

	public void setPercentageOfSales(BigDecimal percentageOfSales) {
		this.percentageOfSales = percentageOfSales;
	}

	public BigDecimal getPercantageScanned() {
		return percantageScanned;
	}

	public void setPercantageScanned(BigDecimal percantageScanned) {
		this.percantageScanned = percantageScanned;
	}

	public BigDecimal getPercentageKeyed() {
		return percentageKeyed;
	}

	public void setPercentageKeyed(BigDecimal percentageKeyed) {
		this.percentageKeyed = percentageKeyed;
	}

	public BigDecimal getPercentageDepartment() {
		return percentageDepartment;
	}

	public void setPercentageDepartment(BigDecimal percentageDepartment) {
		this.percentageDepartment = percentageDepartment;
	}

	
	
}
