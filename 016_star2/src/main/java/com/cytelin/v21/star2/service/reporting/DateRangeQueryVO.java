/*
 * Carries the inputs of a calendar date-range query: the unit code, the selected year, the
 * interval kind, and which interval of that kind is wanted.
 */
package com.cytelin.v21.star2.service.reporting;

/**
 * Contains information on what is being query for date ranges.
 */
public class DateRangeQueryVO {

	public enum Type {
		WEEKS, MONTHS, PERIODS, QUARTERS, YEARS
	};

	private String orguCode;
	private String selectedYear;
	private Type type;
	private int intervalNumber;

	public String getOrguCode() {
		return orguCode;
	}

	public void setOrguCode(String orguCode) {
		this.orguCode = orguCode;
	}

	public String getSelectedYear() {
		return selectedYear;
	}

	public void setSelectedYear(String selectedYear) {
		this.selectedYear = selectedYear;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public int getIntervalNumber() {
		return intervalNumber;
	}

	public void setIntervalNumber(int intervalNumber) {
		this.intervalNumber = intervalNumber;
	}

	/**
	 * Compares with the stored number. intervalNumber is 0 until it is set, so
	 * hasIntervalNumber(0) is true at first.
	 */
	public boolean hasIntervalNumber(int interval) {
	    return this.intervalNumber == interval;
	}

}
