package com.cytelin.v21.star2.domain.calendar;

import com.cytelin.v21.star2.domain.geog.IGeographicRegion;
import com.cytelin.v21.star2.domain.geog.IGeographicRegionManager;
import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.persistence.calendar.ICalendarDao;
import com.cytelin.v21.star2.persistence.calendar.ICalendarGroupPI;
import com.cytelin.v21.star2.persistence.geog.IGeographicRegionPI;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Looks up calendar years, periods and entries through the DAO. The DAO, region manager and org
 * manager are injected through setters and must be set before use.
 */
public class CalendarManager implements ICalendarManager {

	private ICalendarDao calendarDao;
	private IGeographicRegionManager geographicRegionManager;
	private IOrganisationalUnitManager orgManager;

	/**
	 * Returns the end date of the weekly period containing today's date.
	 */
	@Override
	public DateOnly getEndOfCurrentFinancialWeeklyPeriod(IOrganisationalUnit orgu){

		DateOnly currentDate = new DateOnly();
		ICompany theCompany = orgu.getCompany();
		IGeographicRegion theRegion = orgu.getRegion();

		// The company is passed where getPeriodFor expects an org unit. It is cast to
		// IOrganisationalUnitPI, so the company object must implement that interface.
		ICalendarPeriod weeklyPeriodForTodaysDate = getPeriodFor(currentDate, theCompany, theRegion, 1, 3);

		DateOnly endDate = weeklyPeriodForTodaysDate.getDateEnd();

		return endDate;
	}

	@Override
	public ICalendarPeriod getPeriodFor(Date date, IOrganisationalUnit orgu,
			IGeographicRegion region, int calendarTypeCode, int dateBandConst) {


		// The casts require persistence-backed implementations. Any other implementation throws
		// ClassCastException here.
		return calendarDao.getPeriodFor(date, (IOrganisationalUnitPI) orgu, (IGeographicRegionPI) region, calendarTypeCode, dateBandConst);
	}

	//This returns the calendar entries for the given date, organisation, region and year
	@Override
	public ICalendarEntries getCalendarEntries(Date date, IOrganisationalUnit orgu, IGeographicRegion region, ICalendarGroup year, int calendarType){
		// The region is reloaded through the region manager, so only its code is read from the
		// argument.
		IGeographicRegion theRegionToUse = this.geographicRegionManager.getByCode(region.getCode());

		List calendarEntries = calendarDao.getCalendarEntries(date, (IOrganisationalUnitPI) orgu, (IGeographicRegionPI) theRegionToUse, (ICalendarGroupPI) year, calendarType);
		return new CalendarEntries(calendarEntries);
	}
	// returns calendar entries for a range of dates
	public ICalendarEntries getCalendarEntries(Date dateFrom, Date dateTo, IOrganisationalUnit orgu, IGeographicRegion region, int calendarType, int dateBand) {
		List calendarEntries = calendarDao.getCalendarEntries(dateFrom,dateTo,(IOrganisationalUnitPI) orgu, (IGeographicRegionPI) region, calendarType, dateBand);
		return new CalendarEntries(calendarEntries);
	}
	
	// returns calendar entries for a range of dates
	public ICalendarEntries getCalendarEntries(Date dateFrom, Date dateTo, IOrganisationalUnit orgu, IGeographicRegion region, int calendarType) {
		List calendarEntries = calendarDao.getCalendarEntries(dateFrom,dateTo,(IOrganisationalUnitPI) orgu, (IGeographicRegionPI) region, calendarType);
		return new CalendarEntries(calendarEntries);
	}
	
	/**
	 * This returns the calendar entries for an organisation, region and year passed in
	 * 
	 * If the region returns no results then the country of the region is used instead.
	 */
	public ICalendarEntries getCalendarEntries(IOrganisationalUnit orgu, IGeographicRegion region, ICalendarGroup year, int calendarType) {

		List calendarEntries = calendarDao.getCalendarEntries((IOrganisationalUnitPI) orgu, (IGeographicRegionPI) region, (ICalendarGroupPI) year, calendarType);
		// Both a null result and an empty result trigger the fallback. The second query's result
		// is used as it is, even if it is also empty.
		if (calendarEntries == null || calendarEntries.isEmpty()){
			// This parent is the country that the fallback query uses in place of the region.
			IGeographicRegion country = geographicRegionManager.getParent(2, region.getPrimaryKey());
			calendarEntries = calendarDao.getCalendarEntries((IOrganisationalUnitPI) orgu, (IGeographicRegionPI) country, (ICalendarGroupPI) year, calendarType);
		}
		return new CalendarEntries(calendarEntries);
	}
	
	public ICalendarGroup getCurrentCalendarYear() {
		return (ICalendarGroup) calendarDao.getCurrentCalendarYear();
	}

	/**
	 * Return all calendar years that the
	 * application recognises.
	 */
	public CalendarGroupCollection getCalendarYears(){

		// Double cast through a raw List. Every element the DAO returns must be an ICalendarGroup,
		// or later reads will fail.
		List<ICalendarGroup> yearGroups = (List<ICalendarGroup>) (List) calendarDao.getCalendarYears();
		return new CalendarGroupCollection(yearGroups);
	}

	/**
	 * Get the trading calendar entries for a store and year
	 */
	public ICalendarEntries getTradingCalendar(ICalendarGroup year, IOrganisationalUnit store){
		ICompany organisation = store.getCompany();
		// The store's region is passed as the country argument. If it has no entries, the parent
		// fallback in getCalendarEntries applies.
		IGeographicRegion country = store.getRegion();

		return getCalendarEntries(organisation, country, year, 2);
	}
	
	
	/**
	 * Get calendar year
	 * @param calendarYear
	 * @return period
	 */
	public ICalendarGroup getCalendarYear(int calendarYear) {
		return (ICalendarGroup) calendarDao.getCalendarYear(calendarYear);
	}
	
	/**
	 * Get trading calendar for this store
	 * This method is called by the view to get the entire calendar for a branch
	 * @param orgUnitCode
	 * @return ICalendarEntries
	 */
	public ICalendarEntries getTradingCalendar(Date date, String orgUnitCode) {
		IOrganisationalUnit orgu = orgManager.getByCode(orgUnitCode);
		IGeographicRegion region = orgu.getRegion();

		region.getName();
		
		// Get calendar year for this date
		GregorianCalendar gc = new GregorianCalendar();
		// The year is read in the JVM default time zone, so a date near a year boundary can map to
		// a neighbouring year.
		gc.setTime(date);
		int calendarYear = gc.get(Calendar.YEAR);
		ICalendarGroup theYear = getCalendarYear(calendarYear);
		
		return getCalendarEntries(date, orgu, region, theYear, 2);
	}
	
	/**
	 * Get trading calendar days for this calendar year
	 * @param int calendarYear 
	 * @param int calendarWeek
	 */
	public List<Calendar> getTradingCalendarDays(int calendarYear, int calendarWeek, IOrganisationalUnit orgu)
	{
		// Returns an empty list when no week in that year has the requested interval number.
		List<Calendar> myCalendarDates = new ArrayList<Calendar>();

		// Get the calendar year for this pay
		ICalendarGroup theYear = getCalendarYear(calendarYear);
		
		// Get calendar entries for this calendar year
		ICalendarEntries calendarEntries = getTradingCalendar(theYear,orgu);

		// Get trading weeks from the calendar year
		List<ICalendarPeriod> tradingWeeks = calendarEntries.getWeeks();
		
		// Now find the calendar week/pay
		for (ICalendarPeriod week : tradingWeeks)
		{
			// If the week matches then get trading days for the week
			
			if (week.getIntervalNumber() == calendarWeek)
			{
				Calendar startCal = new GregorianCalendar();
				startCal.setTime(week.getDateStart());
				Calendar endCal = new GregorianCalendar();
				endCal.setTime(week.getDateEnd());
				
				// Both ends are included, so a week ending six days after its start yields seven
				// entries. Each entry is a clone, so later steps of startCal do not move dates
				// already added.
				myCalendarDates.add((Calendar)startCal.clone());
				
				// Move each day until we reach the end of the week/pay
				while( startCal.before(endCal) ){
				    startCal.add(Calendar.DATE, 1);
					myCalendarDates.add((Calendar)startCal.clone());
				}
				
				// Only the first matching week is expanded.
				break;
			}
		}
		
		return myCalendarDates;
	}
	
	/**
	 * Get financial calendar for this store
	 * This method is called by the view to get the entire calendar for a branch
	 * @param orgUnitCode
	 * @return ICalendarEntries
	 */
	public ICalendarEntries getFinancialCalendar(Date date, String orgUnitCode) {
		// Same steps as getTradingCalendar, except that calendar type 1 is requested.
		IOrganisationalUnit orgu = orgManager.getByCode(orgUnitCode);
		IGeographicRegion region = orgu.getRegion();

		region.getName();
		
		// Get calendar year for this date
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		int calendarYear = gc.get(Calendar.YEAR);
		ICalendarGroup theYear = getCalendarYear(calendarYear);
		
		return getCalendarEntries(date, orgu, region, theYear, 1);
	}
	
	/**
	 * @return the orgManager
	 */
	public IOrganisationalUnitManager getOrgManager() {
		return orgManager;
	}

	/**
	 * @param orgManager the orgManager to set
	 */
	public void setOrgManager(IOrganisationalUnitManager orgManager) {
		this.orgManager = orgManager;
	}
	
	/**
	 * Get calendar dao
	 * @return ICalendarDao calendarDao
	 */
	public ICalendarDao getCalendarDao() {
		return calendarDao;
	}
	
	/**
	 * Set calendar dao
	 * @param calendarDao to set
	 */
	public void setCalendarDao(ICalendarDao calendarDao) {
		this.calendarDao = calendarDao;
	}
	
	/**
	 * Get IGeographicRegionManager
	 * @return geographicRegionManager
	 */
	public IGeographicRegionManager getGeographicRegionManager() {
		return geographicRegionManager;
	}
	
	/**
	 * Set IGeographicRegionManager
	 * @param geographicRegionManager to set
	 */
	public void setGeographicRegionManager(
			IGeographicRegionManager geographicRegionManager) {
		this.geographicRegionManager = geographicRegionManager;
	}
}
