/*
 * Holds the form state of the cash book report page as plain fields with getters and setters.
 * CashBookDisplayCtrl calls clearView, installs fresh TreeMaps for weeks and years, and fills
 * them. It then sets the current week, minimum week, selected week and year, the to-date and the
 * fiftyThrees list. The entry setters write into whichever map was last installed, so a map has to
 * be set before entries are added. reset clears the from-date and sets the to-date to today.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.common.util.MessageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Used for viewing Cash Book Reports based on date range
 */
public class CashBookView extends BaseValidatorView  {

	private String dateFrom;
	private String dateTo;
	private String startDate;
	private String endDate;

	private String currentWeek;
	private String thisWeek;
	private String thisYear;

	private String weekFrom;
	/**
	 * Starts null, so getWeeksFromTreeMapEntry and setWeeksFromTreeMapEntry throw
	 * NullPointerException until setWeeksFromTreeMap installs a map. CashBookDisplayCtrl uses
	 * zero-padded keys "01" to "53", so the TreeMap's string order matches week order.
	 */
	private TreeMap weeksFromTreeMap = null;

	private String yearFrom;
	/**
	 * Keys are four-digit year strings, so firstKey is the earliest year and lastKey the latest;
	 * CashBookDisplayCtrl uses both as the search range for fiftyThrees.
	 */
	private TreeMap yearsFromTreeMap = null;

	private int radioReportType;

	/**
	 * Results of findAllFiftyThreeWeeks joined with commas, or an empty string when there are
	 * none.
	 */
	private String fiftyThrees;

	/**
	 * Either the first result of findMinimumWeeks or the year ten back followed by "00"; its first
	 * four characters are read as the earliest year offered.
	 */
	private String minCalWeek;

	/**
	 * Method getDateFrom.
	 * @return Returns the dateFrom.
	 */
	public String getDateFrom() {
		return this.dateFrom;
	}
	/**
	 * Method setDateFrom.
	 * @param newDate
	 */
	public void setDateFrom(String newDate) {
		this.dateFrom = newDate;
	}
	/**
	 * Method getDateTo.
	 * @return Returns the dateTo.
	 */
	public String getDateTo() {
		return this.dateTo;
	}
	/**
	 * Method setDateTo.
	 * @param newDate
	 */
	public void setDateTo(String newDate) {
		this.dateTo = newDate;
	}

	public String getStartDate() {
		return this.startDate;
	}

	public void setStartDate(String newStartDate) {
		this.startDate = newStartDate;
	}

	public String getEndDate() {
		return this.endDate;
	}

	public void setEndDate(String newEndDate) {
		this.endDate = newEndDate;
	}

	public String getCurrentWeek() {
		return this.currentWeek;
	}

	public void setCurrentWeek(String currentWeek) {
		this.currentWeek = currentWeek;
	}

	public String getThisWeek() {
		return this.thisWeek;
	}

	public void setThisWeek(String thisWeek) {
		this.thisWeek = thisWeek;
	}

	public String getWeekFrom() {
		return this.weekFrom;
	}

	public void setWeekFrom(String week) {
		this.weekFrom = week;
	}

	public String getYearFrom() {
		return this.yearFrom;
	}

	public void setYearFrom(String year) {
		this.yearFrom = year;
	}

	public TreeMap getWeeksFromTreeMap() {
		return this.weeksFromTreeMap;
	}

	public Object getWeeksFromTreeMapEntry(Object key) {
		return this.weeksFromTreeMap.get(key);
	}

	public void setWeeksFromTreeMap(TreeMap WeeksTreeMap) {
		this.weeksFromTreeMap = WeeksTreeMap;
	}

	public void setWeeksFromTreeMapEntry(Object key, Object value) {
		this.weeksFromTreeMap.put(key, value);
	}

	public TreeMap getYearsFromTreeMap() {
		return this.yearsFromTreeMap;
	}

	public Object getYearsFromTreeMapEntry(Object key) {
		return this.yearsFromTreeMap.get(key);
	}

	public void setYearsFromTreeMap(TreeMap YearsTreeMap) {
		this.yearsFromTreeMap = YearsTreeMap;
	}

	public void setYearsFromTreeMapEntry(Object key, Object value) {
		this.yearsFromTreeMap.put(key, value);
	}

	/**
	 * Method getRadioReportType.
	 * @return int
	 */
	public int getRadioReportType() {
		return this.radioReportType;
	}
	/**
	 * Method setRadioReportType.
	 * @param radioReportType
	 */
	public void setRadioReportType(int radioReportType) {
		this.radioReportType = radioReportType;
	}

	/**
	 * clear the page to defaults
	 * @param request
	 */
	public void clearView(HttpServletRequest request) {
		// Only the report type and the two dates are reset; weeks, years and both maps keep their
		// values.
		this.setRadioReportType(0);
		this.setDateFrom(null);
		this.setDateTo(null);
	}

	public void setFiftyThrees(String ft) {
		this.fiftyThrees = ft;
	}

	public String getFiftyThrees() {
		return this.fiftyThrees;
	}

	public String getMinCalWeek() {
		return this.minCalWeek;
	}

	public void setMinCalWeek(String mcw) {
		this.minCalWeek = mcw;
	}

	/**
	 * @return the thisYear
	 */
	public String getThisYear() {
		return this.thisYear;
	}

	/**
	 * @param thisYear the thisYear to set
	 */
	public void setThisYear(String thisYear) {
		this.thisYear = thisYear;
	}

    /**
     * Resets the form to its original state
     *
     * @see BaseValidatorView#reset(ActionMapping, HttpServletRequest)
     */
    @Override
    public void reset(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {

        super.reset(actionMapping, httpServletRequest);

    	/**
    	 * Clear the FROM date and set the TO date to the current date
    	 */
        this.setDateFrom(null);

        // The pattern is read from the message resources under format.date for this request, so
        // the default to-date uses the page's display format; applyPattern throws
        // IllegalArgumentException if that message is not a valid pattern.
        SimpleDateFormat sdf = new SimpleDateFormat();
        String displayPattern = MessageUtils.message(httpServletRequest, null, "format.date", null);

        sdf.applyPattern(displayPattern);

        String currentDate = sdf.format(new Date());

        this.setDateTo(currentDate);
    	}

	}
