/*
 * Supplies trading-calendar choices and date ranges for report screens. getCalendarData resolves
 * the unit and picks the selected year, falling back to the current year when the year is blank.
 * It then fetches that year's trading calendar for the unit and flattens its weeks, months,
 * periods, quarters and years into id/description items. getDateRange fetches the same calendar
 * for the query's year and returns the start and end of the matching interval of the requested
 * type. Calendar years are read from the calendar manager on every call.
 */
package com.cytelin.v21.star2.service.reporting;

import com.cytelin.v21.star2.domain.calendar.CalendarGroupCollection;
import com.cytelin.v21.star2.domain.calendar.ICalendarEntries;
import com.cytelin.v21.star2.domain.calendar.ICalendarGroup;
import com.cytelin.v21.star2.domain.calendar.ICalendarManager;
import com.cytelin.v21.star2.domain.calendar.ICalendarPeriod;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnitManager;
import com.cytelin.v21.star2.service.searchtransaction.DateRangeVO;

import java.util.ArrayList;
import java.util.List;

public class ReportCalendarPeriodService implements IReportCalendarPeriodService {

    private final ICalendarManager calendarManager;
    private IOrganisationalUnitManager orguManager;

    public ReportCalendarPeriodService(ICalendarManager calendarManager, IOrganisationalUnitManager orguManager) {
        this.calendarManager = calendarManager;
        this.orguManager = orguManager;
    }

    /**
     * Lets populateFrom loop over a calendar list that may be null, yielding no items instead of
     * throwing a NullPointerException.
     */
    private List<ICalendarPeriod> defaultToEmptyList(List<ICalendarPeriod> list) {
        return list != null ? list : new ArrayList<ICalendarPeriod>();
    }

    private IOrganisationalUnit findOrgu(String orguCode) {
        return orguManager.getByCode(orguCode);
    }

    public CalendarDataVO getCalendarData(String orguCode, String selectedYear) {

        IOrganisationalUnit orgu = findOrgu(orguCode);

        CalendarGroupCollection years = calendarManager.getCalendarYears();

        // A null, empty or whitespace-only year falls back to the name of the current year taken
        // from the years collection.
        if (selectedYear == null || selectedYear.trim().length() == 0) {
            ICalendarGroup currentYear = years.currentYear(years);
            selectedYear = currentYear.getName();
        }

        CalendarDataVO data = new CalendarDataVO();
        // This guards against a current year whose name is null. In that case the data keeps no
        // selected year and all five lists stay empty.
        if (selectedYear != null) {
            data.setSelectedYear(selectedYear);
            ICalendarGroup year = years.findYear(selectedYear);
            ICalendarEntries entries = calendarManager.getTradingCalendar(year, orgu);
            populateFrom(entries, data);
        }

        return data;
    }

    /**
     * Each item's id is the interval number turned into a string, so interval 3 becomes "3", and
     * its description is the period name. Items are appended in the order the calendar returns
     * them, one loop per granularity.
     */
    private void populateFrom(ICalendarEntries entries, CalendarDataVO data) {
        for (ICalendarPeriod calendarPeriod : defaultToEmptyList(entries.getWeeks())) {
            String id = calendarPeriod.getIntervalNumber()+"";
            String description = calendarPeriod.getName();
            data.getWeeks().add(new CalendarDataItemVO(id, description));
        }
        for (ICalendarPeriod calendarPeriod : defaultToEmptyList(entries.getMonths())) {
            String id = calendarPeriod.getIntervalNumber()+"";
            String description = calendarPeriod.getName();
            data.getMonths().add(new CalendarDataItemVO(id, description));
        }
        for (ICalendarPeriod calendarPeriod : defaultToEmptyList(entries.getPeriods())) {
            String id = calendarPeriod.getIntervalNumber()+"";
            String description = calendarPeriod.getName();
            data.getPeriods().add(new CalendarDataItemVO(id, description));
        }
        for (ICalendarPeriod calendarPeriod : defaultToEmptyList(entries.getQuarters())) {
            String id = calendarPeriod.getIntervalNumber()+"";
            String description = calendarPeriod.getName();
            data.getQuarters().add(new CalendarDataItemVO(id, description));
        }
        for (ICalendarPeriod calendarPeriod : defaultToEmptyList(entries.getYears())) {
            String id = calendarPeriod.getIntervalNumber()+"";
            String description = calendarPeriod.getName();
            data.getYears().add(new CalendarDataItemVO(id, description));
        }
    }

    public DateRangeVO getDateRange(DateRangeQueryVO query) {
        IOrganisationalUnit orgu = orguManager.getByCode(query.getOrguCode());
        CalendarGroupCollection years = calendarManager.getCalendarYears();
        ICalendarGroup year = years.findYear(query.getSelectedYear());
        ICalendarEntries tradingCalendar = calendarManager.getTradingCalendar(year, orgu);
        List<ICalendarPeriod> periods;
        // Any type not listed falls to an empty list, which leaves both dates of the returned
        // DateRangeVO unset.
        switch(query.getType()) {
        case MONTHS:
            periods = tradingCalendar.getMonths();
            break;
        case PERIODS:
            periods = tradingCalendar.getPeriods();
            break;
        case WEEKS:
            periods = tradingCalendar.getWeeks();
            break;
        case QUARTERS:
            periods = tradingCalendar.getQuarters();
            break;
        case YEARS:
            periods = tradingCalendar.getYears();
            break;
        default:
            periods = new ArrayList<ICalendarPeriod>();
        }
        

        DateRangeVO dateRange = new DateRangeVO();
        // Every matching period overwrites both ends. If more than one period matches, the last
        // one in list order supplies the start and end, so with weeks 3 and 5 selected, both dates
        // come from week 5.
        for (ICalendarPeriod period : periods) {
            if(query.hasIntervalNumber(period.getIntervalNumber())){
                dateRange.setFrom(period.getDateStart());
                dateRange.setTo(period.getDateEnd());
            }
        }

        return dateRange;
    }

}
