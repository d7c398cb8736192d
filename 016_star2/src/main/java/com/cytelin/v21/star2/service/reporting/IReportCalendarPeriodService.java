package com.cytelin.v21.star2.service.reporting;

import com.cytelin.v21.star2.service.searchtransaction.DateRangeVO;

/**
 * Used to calculate the correct date ranges for a user selected situation.
 */
public interface IReportCalendarPeriodService {

	/**
	 * @param query contains information on what is being query for date ranges.
	 * @return a VO representing a date range.
	 */
	public DateRangeVO getDateRange(DateRangeQueryVO query);

	/**
	 * Get the calendar date ranges for an orgu within a year.
	 * @param orguCode the root orgu.
	 * @param selectedYear the year to get this for.
	 * @return a data VO with all calendar date ranges for a given orgu within a particular year.
	 */
	public CalendarDataVO getCalendarData(String orguCode, String selectedYear);

}
