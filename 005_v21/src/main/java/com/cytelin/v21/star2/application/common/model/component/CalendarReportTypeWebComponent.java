/*
 * Builds the per-day labels for a weekly calendar report. validate rejects a weekly report type
 * unless the shared "calendar" component is set to the week period type. execute, for weekly
 * reports only, reads the selected year and week from that component and looks up the logged-on
 * user's organisational unit. It then stores a dd/MM/yyyy date and an English day name for each of
 * positions 1 to 7 of that unit's trading calendar week. Both sibling components are fetched from
 * the context by the keys "reportType" and "calendar", so they must be registered there under
 * those names and types.
 */
package com.cytelin.v21.star2.application.common.model.component;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.service.calendar.ICalendarService;
import com.cytelin.v21.star2.service.organisationalunit.IOrganisationalUnitService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CalendarReportTypeWebComponent implements IWebComponent {
	
	/**
	 * Report type codes, compared as strings against ReportTypeWebComponent.getReportType(); only
	 * WEEKLY changes what this class does.
	 */
	public static final String DAILY = "0";
	public static final String WEEKLY = "1";
	public static final String SUMMARY = "2";
	
	/**
	 * Both services are injected through the setters below and are used without null checks, so
	 * they must be set before execute runs for a weekly report.
	 */
	private ICalendarService calendarService;
	private IOrganisationalUnitService organisationalUnitService;
	
	public void initialse(WebComponentContext context) {
		// nothing to intialise
	}

	public void validate(WebComponentContext context) {
		
		ReportTypeWebComponent reportTypeComponent = (ReportTypeWebComponent) context.getComponent("reportType");
		String reportType = reportTypeComponent.getReportType();
		
		CalendarWebComponent calendarComponent = (CalendarWebComponent) context.getComponent("calendar");
		String reportingPeriodType = calendarComponent.getReportingPeriodType();
		
		// Other report types pass with no error; for WEEKLY the calendar type must be the string
		// form of FORWEEK, which is "0", or errors.invalidWeek is added.
		if (reportType.equals(WEEKLY)) {
			if (!reportingPeriodType.equals(Integer.toString(CalendarWebComponent.FORWEEK))) {
				context.addError("errors.invalidWeek");
			}
		}
		
	}

	public void execute(WebComponentContext context) {
		
		CalendarWebComponent calendarComponent = (CalendarWebComponent) context.getComponent("calendar");

		ReportTypeWebComponent reportTypeComponent = (ReportTypeWebComponent) context.getComponent("reportType");
		String reportType = reportTypeComponent.getReportType();
		
		// For any report type other than WEEKLY nothing is written to the context.
		if (reportType.equals(WEEKLY)) {
			
			String selectedYear = calendarComponent.getSelectedYear();
			String selectedWeek = calendarComponent.getSelectedWeek();

			String orguCode = context.getLoggedOnUserOrguCode();
			IOrganisationalUnit orgu = organisationalUnitService.getByCode(orguCode);
			
	        // Each of the fourteen calls parses year and week again and fetches the week's trading
	        // days from the calendar service afresh. A non-numeric year or week throws
	        // NumberFormatException here, and a null day result is stored as an empty string by
	        // defaultString.
	        context.setValue("period_dayDate1", StringUtils.defaultString(getDayDateOfSelectedWeek(Integer.parseInt(selectedYear), Integer.parseInt(selectedWeek), 1, orgu)));
	        context.setValue("period_dayDate2", StringUtils.defaultString(getDayDateOfSelectedWeek(Integer.parseInt(selectedYear), Integer.parseInt(selectedWeek), 2, orgu)));
	        context.setValue("period_dayDate3", StringUtils.defaultString(getDayDateOfSelectedWeek(Integer.parseInt(selectedYear), Integer.parseInt(selectedWeek), 3, orgu)));
	        context.setValue("period_dayDate4", StringUtils.defaultString(getDayDateOfSelectedWeek(Integer.parseInt(selectedYear), Integer.parseInt(selectedWeek), 4, orgu)));
	        context.setValue("period_dayDate5", StringUtils.defaultString(getDayDateOfSelectedWeek(Integer.parseInt(selectedYear), Integer.parseInt(selectedWeek), 5, orgu)));
	        context.setValue("period_dayDate6", StringUtils.defaultString(getDayDateOfSelectedWeek(Integer.parseInt(selectedYear), Integer.parseInt(selectedWeek), 6, orgu)));
	        context.setValue("period_dayDate7", StringUtils.defaultString(getDayDateOfSelectedWeek(Integer.parseInt(selectedYear), Integer.parseInt(selectedWeek), 7, orgu)));
	        context.setValue("period_day1", StringUtils.defaultString(getDayOfSelectedWeek(Integer.parseInt(selectedYear), Integer.parseInt(selectedWeek), 1, orgu)));
	        context.setValue("period_day2", StringUtils.defaultString(getDayOfSelectedWeek(Integer.parseInt(selectedYear), Integer.parseInt(selectedWeek), 2, orgu)));
	        context.setValue("period_day3", StringUtils.defaultString(getDayOfSelectedWeek(Integer.parseInt(selectedYear), Integer.parseInt(selectedWeek), 3, orgu)));
	        context.setValue("period_day4", StringUtils.defaultString(getDayOfSelectedWeek(Integer.parseInt(selectedYear), Integer.parseInt(selectedWeek), 4, orgu)));
	        context.setValue("period_day5", StringUtils.defaultString(getDayOfSelectedWeek(Integer.parseInt(selectedYear), Integer.parseInt(selectedWeek), 5, orgu)));
	        context.setValue("period_day6", StringUtils.defaultString(getDayOfSelectedWeek(Integer.parseInt(selectedYear), Integer.parseInt(selectedWeek), 6, orgu)));
	        context.setValue("period_day7", StringUtils.defaultString(getDayOfSelectedWeek(Integer.parseInt(selectedYear), Integer.parseInt(selectedWeek), 7, orgu)));
		}
	}

	/**
	 * Treats dow as a 1-based position in the trading-day list, not as a weekday number: dow 3
	 * reads index 2, which can be any weekday depending on the unit's calendar. Returns null when
	 * the list has fewer than dow entries (for example 5 trading days and dow 6) or when the entry
	 * is null.
	 */
	private String getDayOfSelectedWeek(int yr, int week, int dow, IOrganisationalUnit orgu)
	{
		List<Calendar> daysOfWeek = calendarService.getTradingCalendarDays(yr, week, orgu);
		
		if (dow <= daysOfWeek.size()) {
			Calendar day = daysOfWeek.get(dow-1);
			if (day != null) {
				// Maps the DAY_OF_WEEK constants of java.util.Calendar to fixed English names,
				// whatever the locale.
				switch (day.get(Calendar.DAY_OF_WEEK)) {
				case Calendar.SUNDAY:
					return "Sunday";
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
				default :
					break;
				}
				
			}
		}
		return null;

	}

	/**
	 * Uses the same 1-based lookup and null rules as getDayOfSelectedWeek. It then formats the day
	 * with day and month padded to two digits and a four-digit year, using a new SimpleDateFormat
	 * on each call in the JVM's default time zone.
	 */
	private String getDayDateOfSelectedWeek(int yr, int week, int dow, IOrganisationalUnit orgu)
	{
		List<Calendar> daysOfWeek = calendarService.getTradingCalendarDays(yr, week, orgu);
		
		if (dow <= daysOfWeek.size()) {
			Calendar day = daysOfWeek.get(dow-1);
			if (day != null) {
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			    String res = sdf.format(day.getTime());
			    return res;
			}
		}
		return null;
		
	}
	
	public ICalendarService getCalendarService() {
		return this.calendarService;
	}
	
	public void setCalendarService(ICalendarService calendarService){
		this.calendarService = calendarService;
	}
	
	public IOrganisationalUnitService getOrganisationalUnitService() {
		return this.organisationalUnitService;
	}
	
	public void setOrganisationalUnitService(IOrganisationalUnitService organisationalUnitService){
		this.organisationalUnitService = organisationalUnitService;
	}	
}
