package com.cytelin.v21.star2.domain.calendar;

import com.cytelin.v21.star2.domain.geog.IGeographicRegion;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Calendar lookups are filtered by organisational unit, geographic region and a calendar or period
 * type passed as an int, some also by application id.
 */
public interface ICalendarManager {
	/**
	 * Returns the single period of the given type that covers businessDate, where
	 * ICalendarPeriod.containsDate would hold for it.
	 */
	public ICalendarPeriod getPeriodFor(Date businessDate, IOrganisationalUnit orgUnit, IGeographicRegion geog, int periodType, int applicationId);
	public ICalendarEntries getCalendarEntries(Date startDate, Date endDate, IOrganisationalUnit orgUnit, IGeographicRegion geog, int applicationId, int calendarType );
	/**
	 * Same as the six-argument overload but without an application id filter.
	 */
	public ICalendarEntries getCalendarEntries(Date startDate, Date endDate, IOrganisationalUnit org, IGeographicRegion geog, int calendarType);
	/**
	 * Takes the range from calendarGroup instead of explicit start and end dates.
	 */
	public ICalendarEntries getCalendarEntries(IOrganisationalUnit org,IGeographicRegion geog,ICalendarGroup calendarGroup,int applicationId);
	public ICalendarGroup getCurrentCalendarYear();
	public ICalendarGroup getCalendarYear(int year);
	public CalendarGroupCollection getCalendarYears();

	/**
	 * Returns a DateOnly, so any time of day is dropped.
	 */
	public DateOnly getEndOfCurrentFinancialWeeklyPeriod(IOrganisationalUnit org);
	public ICalendarEntries getTradingCalendar(ICalendarGroup calendarGroup, IOrganisationalUnit org);
	
	
	/**
	 * Returns Calendar Entries for the given query date and business unit.
	 * This is intended for use for Calendars with a Period Type of Trading 
	 * 
	 * @param dateQuery The query date (is used by the underlying DAO to get the appropriate calendar entries) 
	 * @param orgUnitCode Business Unit code
	 */
	public ICalendarEntries getTradingCalendar(Date dateQuery, String orgUnitCode);
	
	/**
	 * Returns Calendar Entries for the given query date and business unit.
	 * This is intended for use for Calendars with a Period Type of Financial 
	 * 
	 * @param dateQuery The query date (is used by the underlying DAO to get the appropriate calendar entries) 
	 * @param orgUnitCode Business Unit code
	 */	
	public ICalendarEntries getFinancialCalendar(Date dateQuery, String orgUnitCode);

	/**
	* Given a date, a Calendar Group, an Organisational Unit (which could be missing "Business Unit" so be careful),
	* a Geographic Region;
	* this method returns the Calendar records for that Calendar Group, Organisational Unit, Geographic 
	* Region and Calendar Type
	*
	* @param date				- Date
	* @param organisationalUnit		- Organisational Unit
	* @param geog				- Geographic Region
	* @param calendarGroup		- Calendar Group
	* @param calendarType		- (e.g. Financial, Trading, Delivery, Payment, etc.)
	*
	* @return        		- Calendar records
	*
	*/
	public ICalendarEntries getCalendarEntries(Date date, IOrganisationalUnit organisationalUnit, IGeographicRegion geog,
			ICalendarGroup calendarGroup, int calendarType);
	
	/**
	 * Returns java.util.Calendar values, unlike the Date and DateOnly results of the other
	 * lookups.
	 */
	public List<Calendar> getTradingCalendarDays(int year,int month, IOrganisationalUnit org);
}
