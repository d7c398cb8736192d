package com.cytelin.v21.star2.application.common.model.component;

import com.cytelin.v21.star2.service.calendar.ICalendarService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * The Class CalendarReportTypeCrossComponent. if the chosen report type is 'weekly report', this cross component
 * takes the filter parameters selected on the filter views (including the calendar component) and translates the
 * selected year and week into the per-day filter parameters needed for the report.
 */
public class CalendarReportTypeCrossComponent extends BaseCrossComponent {

  /** The report type values. */
  public static final String DAILY = "0";
  /**
   * Compared with the reportType string that getProperty reads reflectively from the components.
   */
  public static final String WEEKLY = "1";
  public static final String SUMMARY = "2";

  /** The trading calendar days of the selected week, loaded once per execution. */
  private List<Calendar> daysOfWeek;

  /** The calendar service. */
  private ICalendarService calendarService;

  /**
   * A weekly report is valid only with the week reporting period type; other report types always
   * pass.
   */
  public boolean validate(Map<String, IComponent> components) {

    boolean result = true;
    // getProperty returns an empty string when no component declares the getter, so the equals
    // check below fails without throwing.
    String reportType = getProperty(components, "reportType");
    String reportingPeriodType = getProperty(components, "reportingPeriodType");
    if (reportType.equals(WEEKLY)) {
      if (!reportingPeriodType.equals(Integer.toString(CalendarComponent.FORWEEK))) {
        // The message key takes no arguments, so an empty array is passed.
        addError("errors.invalidWeek", new String[0]);
        result = false;
      }
    }
    return result;
  }

  public Map<String, Object> execute() {
    // not used by this cross component; always returns null
    return null;
  }

  /**
   * Returns null for any report type other than weekly, so callers must handle a null map.
   */
  public Map<String, Object> execute(Map<String, IComponent> components) {

    Map<String, Object> params = null;

    String reportType = getProperty(components, "reportType");
    if (reportType.equals(WEEKLY)) {
      // same filter parameters as for weekly report (already set via first
      // filter view) plus daily parameters

      params = new HashMap<String, Object>();
      daysOfWeek = null;

      // Both values are parsed with parseInt below; an empty or non-numeric value throws
      // NumberFormatException.
      String selectedYearForWeek = getProperty(components, "selectedYearForWeek");
      String selectedWeek = getProperty(components, "selectedWeek");

      // BEGIN -- date/day filters (7)
      params.put("period_dayDate1", StringUtils.defaultString(getDayDateOfSelectedWeek(Integer
          .parseInt(selectedYearForWeek), Integer.parseInt(selectedWeek), 1)));
      // Day numbers 1 to 7 map to positions 0 to 6 of the trading calendar list.
      params.put("period_dayDate2", StringUtils.defaultString(getDayDateOfSelectedWeek(Integer
          .parseInt(selectedYearForWeek), Integer.parseInt(selectedWeek), 2)));
      params.put("period_dayDate3", StringUtils.defaultString(getDayDateOfSelectedWeek(Integer
          .parseInt(selectedYearForWeek), Integer.parseInt(selectedWeek), 3)));
      params.put("period_dayDate4", StringUtils.defaultString(getDayDateOfSelectedWeek(Integer
          .parseInt(selectedYearForWeek), Integer.parseInt(selectedWeek), 4)));
      params.put("period_dayDate5", StringUtils.defaultString(getDayDateOfSelectedWeek(Integer
          .parseInt(selectedYearForWeek), Integer.parseInt(selectedWeek), 5)));
      params.put("period_dayDate6", StringUtils.defaultString(getDayDateOfSelectedWeek(Integer
          .parseInt(selectedYearForWeek), Integer.parseInt(selectedWeek), 6)));
      params.put("period_dayDate7", StringUtils.defaultString(getDayDateOfSelectedWeek(Integer
          .parseInt(selectedYearForWeek), Integer.parseInt(selectedWeek), 7)));
      // END -- date/day filters (7)

      // BEGIN -- name/text/description filters (7)
      params.put("period_day1", StringUtils.defaultString(getDayOfSelectedWeek(Integer.parseInt(selectedYearForWeek),
          Integer.parseInt(selectedWeek), 1)));
      params.put("period_day2", StringUtils.defaultString(getDayOfSelectedWeek(Integer.parseInt(selectedYearForWeek),
          Integer.parseInt(selectedWeek), 2)));
      params.put("period_day3", StringUtils.defaultString(getDayOfSelectedWeek(Integer.parseInt(selectedYearForWeek),
          Integer.parseInt(selectedWeek), 3)));
      params.put("period_day4", StringUtils.defaultString(getDayOfSelectedWeek(Integer.parseInt(selectedYearForWeek),
          Integer.parseInt(selectedWeek), 4)));
      params.put("period_day5", StringUtils.defaultString(getDayOfSelectedWeek(Integer.parseInt(selectedYearForWeek),
          Integer.parseInt(selectedWeek), 5)));
      params.put("period_day6", StringUtils.defaultString(getDayOfSelectedWeek(Integer.parseInt(selectedYearForWeek),
          Integer.parseInt(selectedWeek), 6)));
      params.put("period_day7", StringUtils.defaultString(getDayOfSelectedWeek(Integer.parseInt(selectedYearForWeek),
          Integer.parseInt(selectedWeek), 7)));
      // END -- name/text/description filters (7)
    }

    return params;
  }

  /**
   * Gets the day of selected week.
   * 
   * @param year the year.
   * @param week the week.
   * @param dayOfWeek the day of week (1 - 7).
   * 
   * @return the day of selected week
   */
  private String getDayOfSelectedWeek(int year, int week, int dayOfWeek) {

    // Loaded once per execution from the year and week requested; execute clears the cached
    // list before each weekly run.
    if (daysOfWeek == null) {
      daysOfWeek = calendarService.getTradingCalendarDays(year, week, getAction().getUser().getLoggedOnOrganisation());
    }

    // If the list has fewer than seven entries, the missing days return null, which execute turns
    // into empty strings.
    if (dayOfWeek <= daysOfWeek.size()) {
      Calendar day = daysOfWeek.get(dayOfWeek - 1);
      if (day == null) {
        return null;
      } else {
        // The name comes from the date's actual weekday, not from its position in the list.
        switch (day.get(Calendar.DAY_OF_WEEK)) {
        case Calendar.MONDAY:
          return "Monday";
        case Calendar.TUESDAY:
          return "Tuesday";
        case Calendar.WEDNESDAY:
          return "Wednesday";
        case Calendar.THURSDAY:
          return "Thursday";
        case Calendar.FRIDAY:
          return "Friday";
        case Calendar.SATURDAY:
          return "Saturday";
        case Calendar.SUNDAY:
          return "Sunday";
        default:
          break;
        }
      }
    }

    return null;
  }

  /**
   * Gets the day date of selected week.
   * 
   * @param year the year.
   * @param week the week.
   * @param dayOfWeek the day of week (1 - 7).
   * 
   * @return the day date of selected week
   */
  private String getDayDateOfSelectedWeek(int year, int week, int dayOfWeek) {

    if (daysOfWeek == null) {
      daysOfWeek = calendarService.getTradingCalendarDays(year, week, getAction().getUser().getLoggedOnOrganisation());
    }

    if (dayOfWeek <= daysOfWeek.size()) {
      Calendar day = daysOfWeek.get(dayOfWeek - 1);
      if (day == null) {
        return null;
      } else {
        // A new formatter on each call; for example, 5 March 2024 formats as 05/03/2024.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String res = sdf.format(day.getTime());
        return res;
      }
    }

    return null;
  }

  /**
   * @return the calendarService
   */
  public ICalendarService getCalendarService() {
    return calendarService;
  }

  /**
   * @param calendarService the calendarService to set
   */
  public void setCalendarService(ICalendarService calendarService) {
    this.calendarService = calendarService;
  }

}
