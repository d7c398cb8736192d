package com.cytelin.v21.star2.service.calendar;

import com.cytelin.v21.star2.domain.calendar.ICalendarEntries;
import com.cytelin.v21.star2.domain.calendar.ICalendarGroup;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Interface for service level access to calendar data. Declares functions that
 * depend on company and region information provided by an organisational unit.
 * The purpose of this interface is to let service layer objects interact with
 * dates without needing to provide the company and region given a
 * startDate/endDate interval and then delegate to the calendar manager.
 */
public interface ICalendarService {

    /**
     * Will get the financial calendar entries between start and end, that are
     * configured for the company and geography region of the given
     * organisational unit.
     *
     * @param start indicating first date to return
     * @param end indicating last date to return
     * @param ou the organisational unit that defines accessible company and
     * region domain objects.
     * @return the entries of the financial calendar
     */
    ICalendarEntries getFinancialCalendar(Date start, Date end, IOrganisationalUnit ou);

    /**
     * Will get the trading calendar entries between start and end, that are
     * configured for the company and geography region of the given
     * organisational unit.
     *
     * @param start indicating first date to return
     * @param end indicating last date to return
     * @param ou the organisational unit that defines accessible company and
     * region domain objects.
     * @return the entries of the trading calendar
     */
    ICalendarEntries getTradingCalendar(Date start, Date end, IOrganisationalUnit ou);

    /**
     * Given a trading year and week number, will return the list of calendar
     * days for that year and week.
     *
     * @param year the trading year to find the week within
     * @param week the week requested of the trading year, starting from 1.
     * @param unit the org unit to find dates for
     * @return the list of trading days applicable to the given week and year
     */
    List<Calendar> getTradingCalendarDays(final int year, final int week, IOrganisationalUnit unit);

    /**
     * Will return the currently active trading calendar for the organisational
     * unit.
     *
     * @param unit org unit defining chain and geography access
     * @return the currently active trading calendar
     */
    ICalendarEntries getTradingCalendar(IOrganisationalUnit unit);

    /**
     * Will return the given year of the trading calendar for the organisational
     * unit.
     *
     * @param year year to return calendars for
     * @param unit org unit defining chain and geography access
     * @return the given year of the trading calendar
     */
    ICalendarEntries getTradingCalendar(ICalendarGroup year, IOrganisationalUnit unit);

    /**
     * @param ou organisational unit defining chain and geography access
     * @return the currently active financial calendar
     */
    ICalendarEntries getFinancialCalendar(IOrganisationalUnit ou);

    /**
     * @param year the financial year to return calendars for
     * @param ou organisational unit defining chain and geography access
     * @return Returns the given year of the financial calendar.
     */
    ICalendarEntries getFinancialCalendar(ICalendarGroup year, IOrganisationalUnit ou);

    /**
     * Returns the current year of the system clock time. If the current time
     * cannot be found in the given list of years an exception will be thrown.
     *
     * @param years the list of years that defines the available calendar years
     * @return the current year
     */
    ICalendarGroup getCurrentYear(List<ICalendarGroup> years);

    /**
     * Given a year name, will return the year that has that name, if the list
     * contains such year.
     *
     * @param yearName requested year name to find
     * @param list of years to search among
     * @return the year matching the year name
     * @throws IllegalArgumentException if the list does not contain the
     * requested year
     */
    ICalendarGroup findYear(String yearName, List<ICalendarGroup> list);
}
