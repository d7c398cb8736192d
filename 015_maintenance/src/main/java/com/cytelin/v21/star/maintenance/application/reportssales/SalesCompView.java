/*
 * Backs a form that holds one unnumbered period range and thirteen numbered ones, each with date,
 * week, month and year bounds and a radio selector, plus a pair of product group codes and the
 * names found for them. clearView prepares a fresh form: it resets most period fields, fills the
 * week, month and year option maps with zero-padded string keys, and reads the current week and
 * month from the calendar service for the store taken from the request. It then loads the product
 * group types into a labelled map and makes the first one the default. populateDescriptions later
 * turns the entered product group codes into names through the product group service. The option
 * maps start null, so clearView or a map setter must run before any entry getter or setter, and a
 * logged service failure leaves the remaining steps of that method undone.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.dwcalendar.DWCalendarServiceHome;
import com.cytelin.v21.star.maintenance.service.product.IProductGroupService;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupStructureServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupStructureDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

public class SalesCompView extends BaseValidatorView {
	private String dateFrom;
	private String dateTo;
	private String weekFrom;
	/**
	 * All seven TreeMap fields start null, and each entry getter or setter dereferences its map
	 * directly. Any of them throws NullPointerException until clearView or the matching map setter
	 * has assigned a map.
	 */
	private TreeMap weeksFromTreeMap = null;
	private String yearFrom;
	private TreeMap yearsFromTreeMap = null;
	private String weekTo;
	private TreeMap weeksToTreeMap = null;
	private String yearTo;
	private TreeMap yearsToTreeMap = null;
	private String monthFrom;
	private TreeMap monthsFromTreeMap = null;
	private String monthTo;
	private TreeMap monthsToTreeMap = null;

	/**
	 * The numbered sets 1 to 13 share one layout: date, week, year and month bounds, plus a
	 * radioPeriodN field further down. Nothing in this class reads them apart from their getters.
	 * clearView is the only method that writes them.
	 */
	private String dateFrom1;
	private String dateTo1;
	private String weekFrom1;
	private String yearFrom1;
	private String weekTo1;
	private String yearTo1;
	private String monthFrom1;
	private String monthTo1;

	private String dateFrom2;
	private String dateTo2;
	private String weekFrom2;
	private String yearFrom2;
	private String weekTo2;
	private String yearTo2;
	private String monthFrom2;
	private String monthTo2;

	private String dateFrom3;
	private String dateTo3;
	private String weekFrom3;
	private String yearFrom3;
	private String weekTo3;
	private String yearTo3;
	private String monthFrom3;
	private String monthTo3;

	private String dateFrom4;
	private String dateTo4;
	private String weekFrom4;
	private String yearFrom4;
	private String weekTo4;
	private String yearTo4;
	private String monthFrom4;
	private String monthTo4;

	private String dateFrom5;
	private String dateTo5;
	private String weekFrom5;
	private String yearFrom5;
	private String weekTo5;
	private String yearTo5;
	private String monthFrom5;
	private String monthTo5;

	private String dateFrom6;
	private String dateTo6;
	private String weekFrom6;
	private String yearFrom6;
	private String weekTo6;
	private String yearTo6;
	private String monthFrom6;
	private String monthTo6;

	private String dateFrom7;
	private String dateTo7;
	private String weekFrom7;
	private String yearFrom7;
	private String weekTo7;
	private String yearTo7;
	private String monthFrom7;
	private String monthTo7;

	private String dateFrom8;
	private String dateTo8;
	private String weekFrom8;
	private String yearFrom8;
	private String weekTo8;
	private String yearTo8;
	private String monthFrom8;
	private String monthTo8;

	private String dateFrom9;
	private String dateTo9;
	private String weekFrom9;
	private String yearFrom9;
	private String weekTo9;
	private String yearTo9;
	private String monthFrom9;
	private String monthTo9;

	private String dateFrom10;
	private String dateTo10;
	private String weekFrom10;
	private String yearFrom10;
	private String weekTo10;
	private String yearTo10;
	private String monthFrom10;
	private String monthTo10;

	private String dateFrom11;
	private String dateTo11;
	private String weekFrom11;
	private String yearFrom11;
	private String weekTo11;
	private String yearTo11;
	private String monthFrom11;
	private String monthTo11;

	private String dateFrom12;
	private String dateTo12;
	private String weekFrom12;
	private String yearFrom12;
	private String weekTo12;
	private String yearTo12;
	private String monthFrom12;
	private String monthTo12;

	private String dateFrom13;
	private String dateTo13;
	private String weekFrom13;
	private String yearFrom13;
	private String weekTo13;
	private String yearTo13;
	private String monthFrom13;
	private String monthTo13;

	/**
	 * These hold codes as entered, and populateDescriptions passes them to the product group
	 * service. The matching *Name fields hold the names it finds, or "" when a code is blank or no
	 * group is found.
	 */
	private String productGroupFrom;
	private String productGroupTo;
	
	private String productGroupFromName;
	private String productGroupToName;	
	
	/**
	 * These are set only by clearView, and only when a calendar row exists for today. Each holds a
	 * two-character slice of that row's week or month value, such as "07" rather than "7".
	 */
	private String currentWeek;
	private String currentWeekYear;
	private String currentMonth;

	/**
	 * clearView does not reset startDate, endDate or the unnumbered radioPeriod. They keep
	 * whatever a request or caller last set, and radioPeriod is 0 only until its first assignment.
	 */
	private String startDate;
	private String endDate;
	private int radioPeriod = 0;

	/**
	 * Each numbered selector starts at 0, and clearView sets it back to 0 on every call.
	 */
	private int radioPeriod1 = 0;
	private int radioPeriod2 = 0;
	private int radioPeriod3 = 0;
	private int radioPeriod4 = 0;
	private int radioPeriod5 = 0;
	private int radioPeriod6 = 0;
	private int radioPeriod7 = 0;
	private int radioPeriod8 = 0;
	private int radioPeriod9 = 0;
	private int radioPeriod10 = 0;
	private int radioPeriod11 = 0;
	private int radioPeriod12 = 0;
	private int radioPeriod13 = 0;

	/**
	 * clearView keys this map by a product group type's primary key as a string and stores a
	 * "Level n - name" label as the value. groupTypeCode holds the key of the first type returned,
	 * which serves as the default selection.
	 */
	private TreeMap groupTypesTreeMap = null;
	private String groupTypeCode;


	public int getRadioPeriod() {
		return radioPeriod;
	}

	public void setRadioPeriod(int radioWeek) {
		this.radioPeriod = radioWeek;
	}

	public String getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(String newDate) {
		dateFrom = newDate;
	}

	public String getDateTo() {
		return dateTo;
	}

	public void setDateTo(String newDate) {
		dateTo = newDate;
	}

	public String getWeekFrom() {
		return weekFrom;
	}

	public void setWeekFrom(String week) {
		this.weekFrom = week;
	}

	public String getYearFrom() {
		return yearFrom;
	}

	public void setYearFrom(String year) {
		yearFrom = year;
	}

	public TreeMap getWeeksFromTreeMap() {
		return weeksFromTreeMap;
	}

	/**
	 * Returns null for an absent key. Keys are zero-padded strings, so looking up "7" finds
	 * nothing while "07" does. A null key throws NullPointerException under TreeMap's natural
	 * ordering.
	 */
	public Object getWeeksFromTreeMapEntry(Object key) {
		return weeksFromTreeMap.get(key);
	}

	/**
	 * Stores the given map itself, so later changes the caller makes to it show up here. Passing
	 * null puts the entry methods back into their NullPointerException state.
	 */
	public void setWeeksFromTreeMap(TreeMap WeeksTreeMap) {
		weeksFromTreeMap = WeeksTreeMap;
	}

	/**
	 * put replaces any value already stored under an equal key, so filling the map twice with the
	 * same keys leaves one entry per key.
	 */
	public void setWeeksFromTreeMapEntry(Object key, Object value) {
		weeksFromTreeMap.put(key, value);
	}

	public TreeMap getYearsFromTreeMap() {
		return yearsFromTreeMap;
	}

	public Object getYearsFromTreeMapEntry(Object key) {
		return yearsFromTreeMap.get(key);
	}

	public void setYearsFromTreeMap(TreeMap YearsTreeMap) {
		yearsFromTreeMap = YearsTreeMap;
	}

	public void setYearsFromTreeMapEntry(Object key, Object value) {
		yearsFromTreeMap.put(key, value);
	}

	public String getWeekTo() {
		return weekTo;
	}

	public void setWeekTo(String week) {
		this.weekTo = week;
	}

	public String getYearTo() {
		return yearTo;
	}

	public void setYearTo(String year) {
		yearTo = year;
	}

	public TreeMap getWeeksToTreeMap() {
		return weeksToTreeMap;
	}

	/**
	 * Despite its name, this reads weeksToTreeMap, the upper-bound week options.
	 */
	public Object getWeeksTreeMapEntry(Object key) {
		return weeksToTreeMap.get(key);
	}

	public void setWeeksToTreeMap(TreeMap WeeksTreeMap) {
		weeksToTreeMap = WeeksTreeMap;
	}

	public void setWeeksToTreeMapEntry(Object key, Object value) {
		weeksToTreeMap.put(key, value);
	}

	public TreeMap getYearsToTreeMap() {
		return yearsToTreeMap;
	}

	/**
	 * Like the other entry getters, this returns null when the key is absent and throws
	 * NullPointerException while the map is still unassigned.
	 */
	public Object getYearsToTreeMapEntry(Object key) {
		return yearsToTreeMap.get(key);
	}

	public void setYearsToTreeMap(TreeMap YearsTreeMap) {
		yearsToTreeMap = YearsTreeMap;
	}

	public void setYearsToTreeMapEntry(Object key, Object value) {
		yearsToTreeMap.put(key, value);
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String newStartDate) {
		startDate = newStartDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String newEndDate) {
		endDate = newEndDate;
	}

	/**
	 * The value is a code rather than a name. populateDescriptions uses it to look up the name,
	 * and a blank or null value yields an empty name.
	 */
	public String getProductGroupFrom() {
		return productGroupFrom;
	}

	public void setProductGroupFrom(String productGroupFrom) {
		this.productGroupFrom = productGroupFrom;
	}

	public String getProductGroupTo() {
		return productGroupTo;
	}

	public void setProductGroupTo(String productGroupTo) {
		this.productGroupTo = productGroupTo;
	}

	
	public String getProductGroupFromName() {
		return productGroupFromName;
	}

	public void setProductGroupFromName(String productGroupFromName) {
		this.productGroupFromName = productGroupFromName;
	}		

	public String getProductGroupToName() {
		return productGroupToName;
	}

	public void setProductGroupToName(String productGroupToName) {
		this.productGroupToName = productGroupToName;
	}

	public String getCurrentWeek() {
		return currentWeek;
	}

	public void setCurrentWeek(String currentWeek) {
		this.currentWeek = currentWeek;
	}

	public String getCurrentWeekYear() {
		return currentWeekYear;
	}

	public void setCurrentWeekYear(String currentWeekYear) {
		this.currentWeekYear = currentWeekYear;
	}

	/**
	 * monthTo and monthFrom are not reset by clearView. The options offered for them come from
	 * monthsToTreeMap and monthsFromTreeMap, which run from "01" to "13".
	 */
	public String getMonthTo() {
		return monthTo;
	}

	public void setMonthTo(String month) {
		this.monthTo = month;
	}

	public TreeMap getMonthsToTreeMap() {
		return monthsToTreeMap;
	}

	public Object getMonthsToTreeMapEntry(Object key) {
		return monthsToTreeMap.get(key);
	}

	public void setMonthsToTreeMap(TreeMap MonthsTreeMap) {
		monthsToTreeMap = MonthsTreeMap;
	}

	public void setMonthsToTreeMapEntry(Object key, Object value) {
		monthsToTreeMap.put(key, value);
	}

	public String getMonthFrom() {
		return monthFrom;
	}

	public void setMonthFrom(String month) {
		this.monthFrom = month;
	}

	public TreeMap getMonthsFromTreeMap() {
		return monthsFromTreeMap;
	}

	public Object getMonthsFromTreeMapEntry(Object key) {
		return monthsFromTreeMap.get(key);
	}

	public void setMonthsFromTreeMap(TreeMap MonthsTreeMap) {
		monthsFromTreeMap = MonthsTreeMap;
	}

	public void setMonthsFromTreeMapEntry(Object key, Object value) {
		monthsFromTreeMap.put(key, value);
	}

	public String getCurrentMonth() {
		return currentMonth;
	}

	public void setCurrentMonth(String currentMonth) {
		this.currentMonth = currentMonth;
	}

	/**
	 * Every numbered getter and setter from here through set 13 only reads or assigns its own
	 * field. None of them checks the range, format or ordering of the from and to values.
	 */
	public int getRadioPeriod1() {
		return radioPeriod1;
	}

	public String getDateFrom1() {
		return dateFrom1;
	}

	public String getDateTo1() {
		return dateTo1;
	}

	public String getWeekFrom1() {
		return weekFrom1;
	}

	public String getWeekTo1() {
		return weekTo1;
	}

	public String getMonthFrom1() {
		return monthFrom1;
	}

	public String getMonthTo1() {
		return monthTo1;
	}

	public String getYearFrom1() {
		return yearFrom1;
	}

	public String getYearTo1() {
		return yearTo1;
	}

	public void setRadioPeriod1(int radioWeek1) {
		this.radioPeriod1 = radioWeek1;
	}

	public void setDateFrom1(String newDate) {
		dateFrom1 = newDate;
	}

	public void setDateTo1(String newDate) {
		dateTo1 = newDate;
	}

	public void setWeekFrom1(String week) {
		this.weekFrom1 = week;
	}

	public void setWeekTo1(String week) {
		this.weekTo1 = week;
	}

	public void setMonthFrom1(String month) {
		this.monthFrom1 = month;
	}

	public void setMonthTo1(String month) {
		this.monthTo1 = month;
	}

	public void setYearFrom1(String year) {
		yearFrom1 = year;
	}

	public void setYearTo1(String year) {
		yearTo1 = year;
	}

	public int getRadioPeriod2() {
		return radioPeriod2;
	}

	public String getDateFrom2() {
		return dateFrom2;
	}

	public String getDateTo2() {
		return dateTo2;
	}

	public String getWeekFrom2() {
		return weekFrom2;
	}

	public String getWeekTo2() {
		return weekTo2;
	}

	public String getMonthFrom2() {
		return monthFrom2;
	}

	public String getMonthTo2() {
		return monthTo2;
	}

	public String getYearFrom2() {
		return yearFrom2;
	}

	public String getYearTo2() {
		return yearTo2;
	}

	public void setRadioPeriod2(int radioWeek2) {
		this.radioPeriod2 = radioWeek2;
	}

	public void setDateFrom2(String newDate) {
		dateFrom2 = newDate;
	}

	public void setDateTo2(String newDate) {
		dateTo2 = newDate;
	}

	public void setWeekFrom2(String week) {
		this.weekFrom2 = week;
	}

	public void setWeekTo2(String week) {
		this.weekTo2 = week;
	}

	public void setMonthFrom2(String month) {
		this.monthFrom2 = month;
	}

	public void setMonthTo2(String month) {
		this.monthTo2 = month;
	}

	public void setYearFrom2(String year) {
		yearFrom2 = year;
	}

	public void setYearTo2(String year) {
		yearTo2 = year;
	}

	public int getRadioPeriod3() {
		return radioPeriod3;
	}

	public String getDateFrom3() {
		return dateFrom3;
	}

	public String getDateTo3() {
		return dateTo3;
	}

	public String getWeekFrom3() {
		return weekFrom3;
	}

	public String getWeekTo3() {
		return weekTo3;
	}

	public String getMonthFrom3() {
		return monthFrom3;
	}

	public String getMonthTo3() {
		return monthTo3;
	}

	public String getYearFrom3() {
		return yearFrom3;
	}

	public String getYearTo3() {
		return yearTo3;
	}

	public void setRadioPeriod3(int radioWeek3) {
		this.radioPeriod3 = radioWeek3;
	}

	public void setDateFrom3(String newDate) {
		dateFrom3 = newDate;
	}

	public void setDateTo3(String newDate) {
		dateTo3 = newDate;
	}

	public void setWeekFrom3(String week) {
		this.weekFrom3 = week;
	}

	public void setWeekTo3(String week) {
		this.weekTo3 = week;
	}

	public void setMonthFrom3(String month) {
		this.monthFrom3 = month;
	}

	public void setMonthTo3(String month) {
		this.monthTo3 = month;
	}

	public void setYearFrom3(String year) {
		yearFrom3 = year;
	}

	public void setYearTo3(String year) {
		yearTo3 = year;
	}

	public int getRadioPeriod4() {
		return radioPeriod4;
	}

	public String getDateFrom4() {
		return dateFrom4;
	}

	public String getDateTo4() {
		return dateTo4;
	}

	public String getWeekFrom4() {
		return weekFrom4;
	}

	public String getWeekTo4() {
		return weekTo4;
	}

	public String getMonthFrom4() {
		return monthFrom4;
	}

	public String getMonthTo4() {
		return monthTo4;
	}

	public String getYearFrom4() {
		return yearFrom4;
	}

	public String getYearTo4() {
		return yearTo4;
	}

	public void setRadioPeriod4(int radioWeek4) {
		this.radioPeriod4 = radioWeek4;
	}

	public void setDateFrom4(String newDate) {
		dateFrom4 = newDate;
	}

	public void setDateTo4(String newDate) {
		dateTo4 = newDate;
	}

	public void setWeekFrom4(String week) {
		this.weekFrom4 = week;
	}

	public void setWeekTo4(String week) {
		this.weekTo4 = week;
	}

	public void setMonthFrom4(String month) {
		this.monthFrom4 = month;
	}

	public void setMonthTo4(String month) {
		this.monthTo4 = month;
	}

	public void setYearFrom4(String year) {
		yearFrom4 = year;
	}

	public void setYearTo4(String year) {
		yearTo4 = year;
	}

	public int getRadioPeriod5() {
		return radioPeriod5;
	}

	public String getDateFrom5() {
		return dateFrom5;
	}

	public String getDateTo5() {
		return dateTo5;
	}

	public String getWeekFrom5() {
		return weekFrom5;
	}

	public String getWeekTo5() {
		return weekTo5;
	}

	public String getMonthFrom5() {
		return monthFrom5;
	}

	public String getMonthTo5() {
		return monthTo5;
	}

	public String getYearFrom5() {
		return yearFrom5;
	}

	public String getYearTo5() {
		return yearTo5;
	}

	public void setRadioPeriod5(int radioWeek5) {
		this.radioPeriod5 = radioWeek5;
	}

	public void setDateFrom5(String newDate) {
		dateFrom5 = newDate;
	}

	public void setDateTo5(String newDate) {
		dateTo5 = newDate;
	}

	public void setWeekFrom5(String week) {
		this.weekFrom5 = week;
	}

	public void setWeekTo5(String week) {
		this.weekTo5 = week;
	}

	public void setMonthFrom5(String month) {
		this.monthFrom5 = month;
	}

	public void setMonthTo5(String month) {
		this.monthTo5 = month;
	}

	public void setYearFrom5(String year) {
		yearFrom5 = year;
	}

	public void setYearTo5(String year) {
		yearTo5 = year;
	}

	public int getRadioPeriod6() {
		return radioPeriod6;
	}

	public String getDateFrom6() {
		return dateFrom6;
	}

	public String getDateTo6() {
		return dateTo6;
	}

	public String getWeekFrom6() {
		return weekFrom6;
	}

	public String getWeekTo6() {
		return weekTo6;
	}

	public String getMonthFrom6() {
		return monthFrom6;
	}

	public String getMonthTo6() {
		return monthTo6;
	}

	public String getYearFrom6() {
		return yearFrom6;
	}

	public String getYearTo6() {
		return yearTo6;
	}

	public void setRadioPeriod6(int radioWeek6) {
		this.radioPeriod6 = radioWeek6;
	}

	public void setDateFrom6(String newDate) {
		dateFrom6 = newDate;
	}

	public void setDateTo6(String newDate) {
		dateTo6 = newDate;
	}

	public void setWeekFrom6(String week) {
		this.weekFrom6 = week;
	}

	public void setWeekTo6(String week) {
		this.weekTo6 = week;
	}

	public void setMonthFrom6(String month) {
		this.monthFrom6 = month;
	}

	public void setMonthTo6(String month) {
		this.monthTo6 = month;
	}

	public void setYearFrom6(String year) {
		yearFrom6 = year;
	}

	public void setYearTo6(String year) {
		yearTo6 = year;
	}

	public int getRadioPeriod7() {
		return radioPeriod7;
	}

	public String getDateFrom7() {
		return dateFrom7;
	}

	public String getDateTo7() {
		return dateTo7;
	}

	public String getWeekFrom7() {
		return weekFrom7;
	}

	public String getWeekTo7() {
		return weekTo7;
	}

	public String getMonthFrom7() {
		return monthFrom7;
	}

	public String getMonthTo7() {
		return monthTo7;
	}

	public String getYearFrom7() {
		return yearFrom7;
	}

	public String getYearTo7() {
		return yearTo7;
	}

	public void setRadioPeriod7(int radioWeek7) {
		this.radioPeriod7 = radioWeek7;
	}

	public void setDateFrom7(String newDate) {
		dateFrom7 = newDate;
	}

	public void setDateTo7(String newDate) {
		dateTo7 = newDate;
	}

	public void setWeekFrom7(String week) {
		this.weekFrom7 = week;
	}

	public void setWeekTo7(String week) {
		this.weekTo7 = week;
	}

	public void setMonthFrom7(String month) {
		this.monthFrom7 = month;
	}

	public void setMonthTo7(String month) {
		this.monthTo7 = month;
	}

	public void setYearFrom7(String year) {
		yearFrom7 = year;
	}

	public void setYearTo7(String year) {
		yearTo7 = year;
	}

	public int getRadioPeriod8() {
		return radioPeriod8;
	}

	public String getDateFrom8() {
		return dateFrom8;
	}

	public String getDateTo8() {
		return dateTo8;
	}

	public String getWeekFrom8() {
		return weekFrom8;
	}

	public String getWeekTo8() {
		return weekTo8;
	}

	public String getMonthFrom8() {
		return monthFrom8;
	}

	public String getMonthTo8() {
		return monthTo8;
	}

	public String getYearFrom8() {
		return yearFrom8;
	}

	public String getYearTo8() {
		return yearTo8;
	}

	public void setRadioPeriod8(int radioWeek8) {
		this.radioPeriod8 = radioWeek8;
	}

	public void setDateFrom8(String newDate) {
		dateFrom8 = newDate;
	}

	public void setDateTo8(String newDate) {
		dateTo8 = newDate;
	}

	public void setWeekFrom8(String week) {
		this.weekFrom8 = week;
	}

	public void setWeekTo8(String week) {
		this.weekTo8 = week;
	}

	public void setMonthFrom8(String month) {
		this.monthFrom8 = month;
	}

	public void setMonthTo8(String month) {
		this.monthTo8 = month;
	}

	public void setYearFrom8(String year) {
		yearFrom8 = year;
	}

	public void setYearTo8(String year) {
		yearTo8 = year;
	}

	public int getRadioPeriod9() {
		return radioPeriod9;
	}

	public String getDateFrom9() {
		return dateFrom9;
	}

	public String getDateTo9() {
		return dateTo9;
	}

	public String getWeekFrom9() {
		return weekFrom9;
	}

	public String getWeekTo9() {
		return weekTo9;
	}

	public String getMonthFrom9() {
		return monthFrom9;
	}

	public String getMonthTo9() {
		return monthTo9;
	}

	public String getYearFrom9() {
		return yearFrom9;
	}

	public String getYearTo9() {
		return yearTo9;
	}

	public void setRadioPeriod9(int radioWeek9) {
		this.radioPeriod9 = radioWeek9;
	}

	public void setDateFrom9(String newDate) {
		dateFrom9 = newDate;
	}

	public void setDateTo9(String newDate) {
		dateTo9 = newDate;
	}

	public void setWeekFrom9(String week) {
		this.weekFrom9 = week;
	}

	public void setWeekTo9(String week) {
		this.weekTo9 = week;
	}

	public void setMonthFrom9(String month) {
		this.monthFrom9 = month;
	}

	public void setMonthTo9(String month) {
		this.monthTo9 = month;
	}

	public void setYearFrom9(String year) {
		yearFrom9 = year;
	}

	public void setYearTo9(String year) {
		yearTo9 = year;
	}

	public int getRadioPeriod10() {
		return radioPeriod10;
	}

	public String getDateFrom10() {
		return dateFrom10;
	}

	public String getDateTo10() {
		return dateTo10;
	}

	public String getWeekFrom10() {
		return weekFrom10;
	}

	public String getWeekTo10() {
		return weekTo10;
	}

	public String getMonthFrom10() {
		return monthFrom10;
	}

	public String getMonthTo10() {
		return monthTo10;
	}

	public String getYearFrom10() {
		return yearFrom10;
	}

	public String getYearTo10() {
		return yearTo10;
	}

	public void setRadioPeriod10(int radioWeek10) {
		this.radioPeriod10 = radioWeek10;
	}

	public void setDateFrom10(String newDate) {
		dateFrom10 = newDate;
	}

	public void setDateTo10(String newDate) {
		dateTo10 = newDate;
	}

	public void setWeekFrom10(String week) {
		this.weekFrom10 = week;
	}

	public void setWeekTo10(String week) {
		this.weekTo10 = week;
	}

	public void setMonthFrom10(String month) {
		this.monthFrom10 = month;
	}

	public void setMonthTo10(String month) {
		this.monthTo10 = month;
	}

	public void setYearFrom10(String year) {
		yearFrom10 = year;
	}

	public void setYearTo10(String year) {
		yearTo10 = year;
	}

	public int getRadioPeriod11() {
		return radioPeriod11;
	}

	public String getDateFrom11() {
		return dateFrom11;
	}

	public String getDateTo11() {
		return dateTo11;
	}

	public String getWeekFrom11() {
		return weekFrom11;
	}

	public String getWeekTo11() {
		return weekTo11;
	}

	public String getMonthFrom11() {
		return monthFrom11;
	}

	public String getMonthTo11() {
		return monthTo11;
	}

	public String getYearFrom11() {
		return yearFrom11;
	}

	public String getYearTo11() {
		return yearTo11;
	}

	public void setRadioPeriod11(int radioWeek11) {
		this.radioPeriod11 = radioWeek11;
	}

	public void setDateFrom11(String newDate) {
		dateFrom11 = newDate;
	}

	public void setDateTo11(String newDate) {
		dateTo11 = newDate;
	}

	public void setWeekFrom11(String week) {
		this.weekFrom11 = week;
	}

	public void setWeekTo11(String week) {
		this.weekTo11 = week;
	}

	public void setMonthFrom11(String month) {
		this.monthFrom11 = month;
	}

	public void setMonthTo11(String month) {
		this.monthTo11 = month;
	}

	public void setYearFrom11(String year) {
		yearFrom11 = year;
	}

	public void setYearTo11(String year) {
		yearTo11 = year;
	}

	public int getRadioPeriod12() {
		return radioPeriod12;
	}

	public String getDateFrom12() {
		return dateFrom12;
	}

	public String getDateTo12() {
		return dateTo12;
	}

	public String getWeekFrom12() {
		return weekFrom12;
	}

	public String getWeekTo12() {
		return weekTo12;
	}

	public String getMonthFrom12() {
		return monthFrom12;
	}

	public String getMonthTo12() {
		return monthTo12;
	}

	public String getYearFrom12() {
		return yearFrom12;
	}

	public String getYearTo12() {
		return yearTo12;
	}

	public void setRadioPeriod12(int radioWeek12) {
		this.radioPeriod12 = radioWeek12;
	}

	public void setDateFrom12(String newDate) {
		dateFrom12 = newDate;
	}

	public void setDateTo12(String newDate) {
		dateTo12 = newDate;
	}

	public void setWeekFrom12(String week) {
		this.weekFrom12 = week;
	}

	public void setWeekTo12(String week) {
		this.weekTo12 = week;
	}

	public void setMonthFrom12(String month) {
		this.monthFrom12 = month;
	}

	public void setMonthTo12(String month) {
		this.monthTo12 = month;
	}

	public void setYearFrom12(String year) {
		yearFrom12 = year;
	}

	public void setYearTo12(String year) {
		yearTo12 = year;
	}

	/**
	 * Set 13 is the last numbered set. clearView resets its selector, date, week and month fields
	 * like the others, but leaves yearFrom13 and yearTo13 alone.
	 */
	public int getRadioPeriod13() {
		return radioPeriod13;
	}

	public String getDateFrom13() {
		return dateFrom13;
	}

	public String getDateTo13() {
		return dateTo13;
	}

	public String getWeekFrom13() {
		return weekFrom13;
	}

	public String getWeekTo13() {
		return weekTo13;
	}

	public String getMonthFrom13() {
		return monthFrom13;
	}

	public String getMonthTo13() {
		return monthTo13;
	}

	public String getYearFrom13() {
		return yearFrom13;
	}

	public String getYearTo13() {
		return yearTo13;
	}

	public void setRadioPeriod13(int radioWeek13) {
		this.radioPeriod13 = radioWeek13;
	}

	public void setDateFrom13(String newDate) {
		dateFrom13 = newDate;
	}

	public void setDateTo13(String newDate) {
		dateTo13 = newDate;
	}

	public void setWeekFrom13(String week) {
		this.weekFrom13 = week;
	}

	public void setWeekTo13(String week) {
		this.weekTo13 = week;
	}

	public void setMonthFrom13(String month) {
		this.monthFrom13 = month;
	}

	public void setMonthTo13(String month) {
		this.monthTo13 = month;
	}

	public void setYearFrom13(String year) {
		yearFrom13 = year;
	}

	public void setYearTo13(String year) {
		yearTo13 = year;
	}

	/**
	 * Returns the live map, so callers see the labels clearView wrote, in ascending order of their
	 * string keys.
	 */
	public TreeMap getGroupTypesTreeMap() {
		return groupTypesTreeMap;
	}

	public void setGroupTypesTreeMap(TreeMap groupTypesTreeMap) {
		this.groupTypesTreeMap = groupTypesTreeMap;
	}

	/**
	 * Throws NullPointerException unless setGroupTypesTreeMap has assigned a map first. clearView
	 * does that before it starts adding entries.
	 */
	public void setGroupTypesTreeMapEntry(Object key, Object value) {
		groupTypesTreeMap.put(key, value);
	}

	public String getGroupTypeCode() {
		return groupTypeCode;
	}

	/**
	 * clearView sets this only when at least one group type record comes back. Otherwise the
	 * previous code stays in place.
	 */
	public void setGroupTypeCode(String groupTypeCode) {
		this.groupTypeCode = groupTypeCode;
	}

	/**
	 * Resets the period fields and rebuilds every option map for a fresh form. Year fields, the
	 * unnumbered week/month/year selections, currentWeek, its year and currentMonth are never reset here.
	 * They keep whatever value they had before unless reassigned below.
	 */
	public void clearView(HttpServletRequest request) {

		// The session must hold a user container under these names. If it holds none, user is null
		// and the calls just below throw NullPointerException before any field is reset.
		IUserContainer user = (IUserContainer) SessionObject.retrieve(
				"USER_CONTAINER", "LOGON", request);

		user.getCompanyOrgUnit().getPrimaryKey();
		user.getSystemClientOrgUnit().getPrimaryKey();
		user.getOrgUnit().getCode();
		user.getCompanyOrgUnit().getCode();

		// One instant serves both the year list and the calendar lookup, so the two cannot
		// disagree on the day, even when the call runs across midnight.
		Date todayDate = new Date();

		// Each numbered set is cleared the same way: its selector goes back to 0 and its date,
		// week and month bounds to null.
		setRadioPeriod1(0);
		setDateFrom1(null);
		setDateTo1(null);
		setWeekFrom1(null);
		setWeekTo1(null);
		setMonthFrom1(null);
		setMonthTo1(null);

		setRadioPeriod2(0);
		setDateFrom2(null);
		setDateTo2(null);
		setWeekFrom2(null);
		setWeekTo2(null);
		setMonthFrom2(null);
		setMonthTo2(null);

		setRadioPeriod3(0);
		setDateFrom3(null);
		setDateTo3(null);
		setWeekFrom3(null);
		setWeekTo3(null);
		setMonthFrom3(null);
		setMonthTo3(null);

		setRadioPeriod4(0);
		setDateFrom4(null);
		setDateTo4(null);
		setWeekFrom4(null);
		setWeekTo4(null);
		setMonthFrom4(null);
		setMonthTo4(null);

		setRadioPeriod5(0);
		setDateFrom5(null);
		setDateTo5(null);
		setWeekFrom5(null);
		setWeekTo5(null);
		setMonthFrom5(null);
		setMonthTo5(null);

		setRadioPeriod6(0);
		setDateFrom6(null);
		setDateTo6(null);
		setWeekFrom6(null);
		setWeekTo6(null);
		setMonthFrom6(null);
		setMonthTo6(null);

		setRadioPeriod7(0);
		setDateFrom7(null);
		setDateTo7(null);
		setWeekFrom7(null);
		setWeekTo7(null);
		setMonthFrom7(null);
		setMonthTo7(null);

		setRadioPeriod8(0);
		setDateFrom8(null);
		setDateTo8(null);
		setWeekFrom8(null);
		setWeekTo8(null);
		setMonthFrom8(null);
		setMonthTo8(null);

		setRadioPeriod9(0);
		setDateFrom9(null);
		setDateTo9(null);
		setWeekFrom9(null);
		setWeekTo9(null);
		setMonthFrom9(null);
		setMonthTo9(null);

		setRadioPeriod10(0);
		setDateFrom10(null);
		setDateTo10(null);
		setWeekFrom10(null);
		setWeekTo10(null);
		setMonthFrom10(null);
		setMonthTo10(null);

		setRadioPeriod11(0);
		setDateFrom11(null);
		setDateTo11(null);
		setWeekFrom11(null);
		setWeekTo11(null);
		setMonthFrom11(null);
		setMonthTo11(null);

		setRadioPeriod12(0);
		setDateFrom12(null);
		setDateTo12(null);
		setWeekFrom12(null);
		setWeekTo12(null);
		setMonthFrom12(null);
		setMonthTo12(null);

		setRadioPeriod13(0);
		setDateFrom13(null);
		setDateTo13(null);
		setWeekFrom13(null);
		setWeekTo13(null);
		setMonthFrom13(null);
		setMonthTo13(null);

		// Only the unnumbered date bounds are cleared here. The unnumbered week, month and year
		// choices stay as they were.
		setDateFrom(null);
		setDateTo(null);

		// Clearing the names together with the codes keeps a stale name from showing next to an
		// empty code until populateDescriptions runs again.
		setProductGroupFrom(null);
		setProductGroupFromName(null);
		setProductGroupTo(null);
		setProductGroupToName(null);		

		// New maps replace the old ones, so options from an earlier call never pile up. This step
		// must come before the entry setters below, which need non-null maps.
		setWeeksFromTreeMap(new TreeMap());
		setYearsFromTreeMap(new TreeMap());

		setWeeksToTreeMap(new TreeMap());
		setYearsToTreeMap(new TreeMap());

		setMonthsFromTreeMap(new TreeMap());
		setMonthsToTreeMap(new TreeMap());

		// populate Weeks treeMaps '01'..'53' and Months treeMaps '01'..'13', with leading zeros
		for (int i = 1; i <= 53; i++) {
			// For i = 7 this gives "07", and for i = 12 it gives "12". The padding keeps the
			// TreeMap's string order equal to numeric order. Without it, "10" would sort before
			// "2".
			String numberStr = (i < 10 ? "0" : "") + i;

			setWeeksFromTreeMapEntry(numberStr, numberStr);
			setWeeksToTreeMapEntry(numberStr, numberStr);

			// The month maps fill from the same loop while i is 13 or less, which gives 13 month
			// entries against 53 week entries.
			if (i <= 13) {
				setMonthsFromTreeMapEntry(numberStr, numberStr);
				setMonthsToTreeMapEntry(numberStr, numberStr);
			}
		}

		// If the returned text is not a plain integer, parseInt throws NumberFormatException. This
		// code sits outside the try below, so the exception leaves clearView.
		String todayYYYY = Dates.displayYearOnly(request, todayDate);
		int currentYear = Integer.parseInt(todayYYYY);

		// populate Years treemaps - current year plus the previous 9 years
		for (int j = 0; j < 10; j++) {
			// If currentYear is N, j from 0 to 9 yields N, N-1, down to N-9, which is ten entries.
			// The TreeMap holds them oldest first, because all ten strings have the same digit
			// count.
			String yearStr = (currentYear - j) + "";

			setYearsFromTreeMapEntry(yearStr, yearStr);
			setYearsToTreeMapEntry(yearStr, yearStr);
		}

		// The group type map is replaced before the try. If a service call fails, the form still
		// gets an empty map rather than last call's entries.
		setGroupTypesTreeMap(new TreeMap());

		try { 
			// The calendar lookup runs first inside the try. If it throws BOException or
			// RemoteException, the group types below are never loaded, and groupTypeCode keeps its
			// old value.
			IDwCalendarBE dWCalendarDTO = DWCalendarServiceHome.create()
					.findByCompanyOrguCalDate(StrutsActionHelper.getStore(request), todayDate);
			
			// With no calendar row for today, currentWeek, its year and currentMonth are not touched
			// and keep any earlier value.
			if (dWCalendarDTO != null) {
				// substring(4, 6) takes the fifth and sixth characters, and substring(0, 4) the year of
				// that week. The length check avoids StringIndexOutOfBoundsException on shorter
				// values, which leave currentWeek and its year unchanged. A null calendar week throws
				// NullPointerException, and neither catch block handles that.
				if (dWCalendarDTO.getCalendarWeek().length() >= 6) {
					// For a week value laid out as YYYYWW, substring(4, 6) gives "WW" and
					// substring(0, 4) gives "YYYY". Characters past the sixth are ignored.
					setCurrentWeek(dWCalendarDTO.getCalendarWeek().substring(4, 6));
					setCurrentWeekYear(dWCalendarDTO.getCalendarWeek().substring(0, 4));
				}	
				// The month uses the same positions, but only the two-character month part is
				// kept. No year is stored for it.
				if (dWCalendarDTO.getCalendarMonth().length() >= 6) {
					setCurrentMonth(dWCalendarDTO.getCalendarMonth().substring(4, 6));
				}
			}				
			RecordBlock recordBlock = null;

			// The structure is fetched first because its primary key selects which group types to
			// load. If fetchByConstant returns null, getPrimaryKey throws NullPointerException,
			// which neither catch block handles.
			ProductGroupStructureDTO productGroupStructureDTO = ProductGroupStructureServiceHome
					.create().fetchByConstant(1);
			recordBlock = ProductGroupTypeServiceHome.create()
					.findByStructure(productGroupStructureDTO.getPrimaryKey(),
							1, -1);

			// A non-empty record list is required before the first record is read below.
			if (recordBlock.getRecords().size() > 0) {
				Iterator groupTypesIterator = recordBlock.getRecords()
						.iterator();
				// count numbers the records 1, 2, 3 in the order the record block returns them,
				// and that number goes into the label.
				int count = 0;
				while (groupTypesIterator.hasNext()) {
					count++;
					ProductGroupTypeDTO groupTypeDTO = (ProductGroupTypeDTO) groupTypesIterator
							.next();
					// The map sorts by key string and not by record order, so the labels may not
					// appear in "Level" order. With keys "9" and "10", "10" comes first. A
					// repeated primary key overwrites the earlier label.
					setGroupTypesTreeMapEntry(((Object) groupTypeDTO.getPrimaryKey())
							.toString(), "Level " + count + " - "
							+ groupTypeDTO.getLevelName());
				}
				// The default group type is the first record returned, the entry labelled "Level 1".
				setGroupTypeCode(((ProductGroupTypeDTO) recordBlock.getRecords().iterator().next()).getPrimaryKey().toString());
			}

		} catch (BOException boe) {
			// Both failures are logged and not rethrown, so clearView returns normally with the
			// form only partly prepared.
			log.error("SalesCompView.clearView", boe);
		} catch (RemoteException re) {
			log.error("SalesCompView.clearView", re);
		}
	}	
	
	public void populateDescriptions() {	
		try {		
			// Both names are blanked first, so a code that is now blank ends with "" instead of
			// the name from an earlier call.
			setProductGroupFromName("");		
			setProductGroupToName("");
			
			// The service is created before the blank checks, so a failure here leaves both names
			// "" even when neither code was entered.
			IProductGroupService productGroupService = ProductGroupServiceHome.create();
				
			ProductGroupReadOnlyDTO productGroupDTO = null;
			
			// isBlankOrNull is true for null, "" or whitespace only. In that case no lookup
			// happens and the name stays "".
			if (!GenericValidator.isBlankOrNull(getProductGroupFrom())) {
				// A lookup that finds nothing returns null, which the ternary turns into "". A
				// found group supplies its name.
				productGroupDTO = productGroupService.fetchTopLevelByStructureCode(1, getProductGroupFrom());	
				setProductGroupFromName(productGroupDTO == null ? "" : productGroupDTO.getName());
			}
			if (!GenericValidator.isBlankOrNull(getProductGroupTo())) {
				// The same DTO variable is reused, and the From result has already been copied
				// into its name field, so overwriting it here loses nothing.
				productGroupDTO = productGroupService.fetchTopLevelByStructureCode(1, getProductGroupTo());	
				setProductGroupToName(productGroupDTO == null ? "" : productGroupDTO.getName());								
			}	
		} catch (BOException boe) {
			// If the From lookup succeeds and the To lookup throws, the From name stays filled
			// while the To name remains "".
			log.error("SalesCompView.populateDescriptions", boe);
		} catch (RemoteException re) {
			log.error("SalesCompView.populateDescriptions", re);
		}							

	}


}
