package com.cytelin.v21.star2.service.calendar;

import com.cytelin.v21.star2.domain.calendar.ICalendarEntries;
import com.cytelin.v21.star2.domain.calendar.ICalendarGroup;
import com.cytelin.v21.star2.domain.calendar.ICalendarManager;
import com.cytelin.v21.star2.domain.geog.IGeographicRegion;
import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The CalendarService class contains the service methods declared in the 
 * <code>ICalendarService</code> service interface. It delegates data access to the 
 * <code>CalendarManager</code> and fulfils some business logic.
 */
public class CalendarService implements ICalendarService {

    /**
     * The Spring injected manager implementation.
     */
    private ICalendarManager calendarManager;

    /**
     * {@inheritDoc}
     */
    public ICalendarEntries getFinancialCalendar(Date start, Date end, IOrganisationalUnit store) {
        // store must be non-null. Its company and region decide which calendar entries apply.
        ICompany company = store.getCompany();
        IGeographicRegion storeRegion = store.getRegion();
        // calendar type 1: financial
        return calendarManager.getCalendarEntries(start, end, company, storeRegion,
                1);
    }

    /**
     * {@inheritDoc}
     */
    public ICalendarEntries getTradingCalendar(Date start, Date end, IOrganisationalUnit store) {
        ICompany company = store.getCompany();
        IGeographicRegion storeRegion = store.getRegion();
        // calendar type 2: trading
        return calendarManager.getCalendarEntries(start, end, company, storeRegion,
                2);
    }

    /**
     * {@inheritDoc}
     */
    public ICalendarEntries getFinancialCalendar(IOrganisationalUnit store) {
        // The current year comes from the manager, not from getCurrentYear and the system clock.
        ICalendarGroup year = calendarManager.getCurrentCalendarYear();
        return getFinancialCalendar(year, store);
    }

    /**
     * {@inheritDoc}
     */
    public ICalendarEntries getFinancialCalendar(ICalendarGroup year, IOrganisationalUnit store) {
        ICompany company = store.getCompany();
        IGeographicRegion storeRegion = store.getRegion();
        // calendar type 1: financial
        return calendarManager.getCalendarEntries(company, storeRegion, year, 1);
    }

    /**
     * {@inheritDoc}
     */
    public ICalendarEntries getTradingCalendar(IOrganisationalUnit store) {
        ICalendarGroup year = calendarManager.getCurrentCalendarYear();
        return getTradingCalendar(year, store);
    }

    /**
     * {@inheritDoc}
     */
    public ICalendarEntries getTradingCalendar(ICalendarGroup year, IOrganisationalUnit store) {
        // Unlike the financial variant, company and region are not resolved here, and the whole
        // unit goes to the manager.
        return calendarManager.getTradingCalendar(year, store);
    }

    /**
     * Gets the dates of the trading calendar given a week and year.
     *
     * @param year the year that holds a number of calendar weeks. Week
     * number is ambiguous as it can be part of either 2 years or no year at
     * all. Eg. week number 1 could contain days in December
     * @param week as an int (1-52)
     * @param store the organisational unit we want dates for
     * @return a list of days for the week requested
     */
    public List<Calendar> getTradingCalendarDays(final int year, final int week, IOrganisationalUnit store) {
        return calendarManager.getTradingCalendarDays(year, week, store);
    }

    /**
     * Finds the calendar year that is "current". Will match an year with a name
     * equal to the current system calendar year.
     *
     * @param years the list of calendar years to find a "current" one from
     * @return the ICalendarGroup that is "current" <em>according to the system
     * clock</em>
     * @throws IllegalArgumentException if the system clock time does not reside
     * within any of the given years.
     */
    public ICalendarGroup getCurrentYear(List<ICalendarGroup> years) {
        Calendar now = new GregorianCalendar();
        // Reads the system clock in the default time zone, so the result changes at local midnight
        // on the year boundary. Throws IllegalArgumentException through findYear when no name
        // matches.
        return findYear(now.get(Calendar.YEAR), years);
    }

    /**
     * Given a year, will return a calendar group with that year. The year is
     * matched against the year in name of the calendar
     *
     * @param number the year number to find
     * @param years the years to search
     * @return the year that matches the number
     * @throws IllegalArgumentException if the given year number cannot be found
     * in the list
     */
    private ICalendarGroup findYear(int number, List<ICalendarGroup> years) {
        // Names are compared as exact strings, so only a group whose name is the bare year digits
        // matches. A name with spaces or other text does not.
        return findYear("" + number, years);
    }

    /**
     * Given a year name, will return a calendar group with that year name. The year is
     * matched against the Name of the calendar 
     *
     * @param name the year name to find
     * @param years to search
     * @return the the year that matches the name
     * @throws IllegalArgumentException if the given year number cannot be found
     * in the list or if name is null
     */
    public ICalendarGroup findYear(String name, List<ICalendarGroup> years) {
        // A null name would otherwise fall through to the not-found exception. Checking it first
        // gives a distinct message.
        if (name == null) {
            throw new IllegalArgumentException("Year name can't be null");
        }
        // The scan is linear, and the first group with a matching name wins if names repeat. An
        // empty list always ends in the exception below.
        for (ICalendarGroup year : years) {
            if (year.getName().equals(name)) {
                return year;
            }
        }
        throw new IllegalArgumentException("Year name not found: " + name);
    }

    /**
     * Getter for injected instance.
     * @return ICalendarManager implementation.
     */
    public ICalendarManager getCalendarManager() {
        return calendarManager;
    }

    /**
     * Setter for injected instance.
     * @param calendarManager ICalendarManager implementation.
     */
    public void setCalendarManager(ICalendarManager calendarManager) {
        this.calendarManager = calendarManager;
    }
}
