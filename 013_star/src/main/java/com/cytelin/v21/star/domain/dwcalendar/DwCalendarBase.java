/*
 * Holds one calendar row as a plain bean: company and organisation-unit codes, two DateOnly dates,
 * and calendar, financial and trading week, month, quarter and year labels kept as strings.
 * Accessors store and return references without checks, so null is accepted everywhere.
 * DwCalendarBE extends this class and passes itself to the calendar manager, so these fields are
 * the values that lookup receives.
 */
package com.cytelin.v21.star.domain.dwcalendar;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.persistence.dwcalendar.IDwCalendarDTO;

public class DwCalendarBase implements IDwCalendarDTO {

	private static final String TABLE_NAME = "DW_CALENDAR"; //$NON-NLS-1$

	/**
	 * Company and organisation-unit codes are plain strings, and this class enforces no format or
	 * length on them.
	 */
	private String companyCode;
	private String orguCode;
	/**
	 * Calendar and trading dates are stored independently; nothing here keeps them equal or
	 * ordered.
	 */
	private DateOnly calendarDate;
	private DateOnly tradingDate;
	/**
	 * Period labels are strings, so compareTo orders them as text: "10" sorts before "9", and a
	 * numeric comparison needs parsing first.
	 */
	private String calendarWeek;
	private String calendarMonth;
	private String calendarYear;
	private String financialWeek;
	private String financialPeriod;
	private String financialQuarter;
	private String financialYear;
	private String tradingWeek;
	private String tradingMonth;
	private String tradingYear;

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getOrguCode() {
		return orguCode;
	}

	public void setOrguCode(String orguCode) {
		this.orguCode = orguCode;
	}
	
	public DateOnly getCalendarDate() {
		return calendarDate;
	}

	public void setCalendarDate(DateOnly calendarDate) {
		this.calendarDate = calendarDate;
	}

	public DateOnly getTradingDate() {
		return tradingDate;
	}

	public void setTradingDate(DateOnly tradingDate) {
		this.tradingDate = tradingDate;
	}

	public String getCalendarWeek() {
		return calendarWeek;
	}

	public void setCalendarWeek(String calendarWeek) {
		this.calendarWeek = calendarWeek;
	}

	public String getCalendarMonth() {
		return calendarMonth;
	}

	public void setCalendarMonth(String calendarMonth) {
		this.calendarMonth = calendarMonth;
	}

	public String getCalendarYear() {
		return calendarYear;
	}

	public void setCalendarYear(String calendarYear) {
		this.calendarYear = calendarYear;
	}

	public String getFinancialWeek() {
		return financialWeek;
	}

	public void setFinancialWeek(String financialWeek) {
		this.financialWeek = financialWeek;
	}

	public String getFinancialPeriod() {
		return financialPeriod;
	}

	public void setFinancialPeriod(String financialPeriod) {
		this.financialPeriod = financialPeriod;
	}

	public String getFinancialQuarter() {
		return financialQuarter;
	}

	public void setFinancialQuarter(String financialQuarter) {
		this.financialQuarter = financialQuarter;
	}

	public String getFinancialYear() {
		return financialYear;
	}

	public void setFinancialYear(String financialYear) {
		this.financialYear = financialYear;
	}

	public String getTradingWeek() {
		return tradingWeek;
	}

	public void setTradingWeek(String tradingWeek) {
		this.tradingWeek = tradingWeek;
	}

	public String getTradingMonth() {
		return tradingMonth;
	}

	public void setTradingMonth(String tradingMonth) {
		this.tradingMonth = tradingMonth;
	}

	public String getTradingYear() {
		return tradingYear;
	}

	public void setTradingYear(String tradingYear) {
		this.tradingYear = tradingYear;
	}

}
