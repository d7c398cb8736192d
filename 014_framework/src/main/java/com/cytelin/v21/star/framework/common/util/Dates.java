package com.cytelin.v21.star.framework.common.util;

import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ISchemaConstants;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.util.RequestUtils;

/**
 * Date helpers: the current date, the open range ends, day bounds, and the screen forms of dates
 * and times. The screen patterns are the messages format.date, format.time, format.timeHHMM,
 * format.dateTime, format.dateTimeZone and format.readOnlyDateTime of the request's message
 * resources, read in the user's locale; where a message is missing the pattern below is used.
 * Screen input is parsed strictly.
 */
public class Dates {

	public static final String DEFAULT_DATE_FORMAT = "MM/dd/yyyy";
	public static final String DEFAULT_TIME_FORMAT = "HH:mm:ss";
	public static final String DEFAULT_TIME_HHMM_FORMAT = "HH:mm";
	public static final String DEFAULT_DATE_TIME_FORMAT = DEFAULT_DATE_FORMAT + " " + DEFAULT_TIME_FORMAT;
	public static final String DEFAULT_DATE_TIME_ZONE_FORMAT = DEFAULT_DATE_TIME_FORMAT + " z";
	public static final String DEFAULT_READ_ONLY_DATE_TIME_FORMAT = DEFAULT_DATE_FORMAT + " " + DEFAULT_TIME_HHMM_FORMAT;

	public static Date now() {
		return new Date();
	}

	public static DateOnly nowDateOnly() {
		return new DateOnly();
	}

	/**
	 * The start of open date ranges: 1 January 1970, 00:00 GMT.
	 */
	public static Date epoch() {
		return new Date(0);
	}

	/**
	 * The end of open date ranges, the system's largest date, 30 December 9999 23:59:59, as
	 * stored in the database (ISchemaConstants.SYS_MAX_DATETIME).
	 */
	public static Date infinity() {
		try {
			return PersistenceDates.date(ISchemaConstants.SYS_MAX_DATETIME);
		} catch (PersistenceException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	/**
	 * The date a from-date field starts with: today.
	 */
	public static DateOnly getDefaultStartDate() {
		return new DateOnly();
	}

	/**
	 * Reads a database date and time (see PersistenceDates.date) with the locale given.
	 */
	public static Date date(String databaseDate, Locale locale) throws ParseException {
		int plus = databaseDate.indexOf('+');
		return new SimpleDateFormat("yyyyMMddHHmmssSS", locale).parse(plus != -1 ? databaseDate.substring(0, plus) : databaseDate);
	}

	/**
	 * The same instant with the time of day set to 00:00:00.000.
	 */
	public static Date setStartOfDay(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * The same day with the time of day set to 23:59:59, the last second the database holds.
	 */
	public static Date setEndOfDay(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * Sets the time of day of the calendar from a time "HH:mm" or "HH:mm:ss"; a blank time
	 * leaves the calendar as it is.
	 */
	public static void setCalendarTime(Calendar calendar, String time) {
		if (time == null || time.trim().length() == 0) {
			return;
		}
		String[] parts = time.trim().split(":");
		calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
		calendar.set(Calendar.MINUTE, parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
		calendar.set(Calendar.SECOND, parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * A time of day, on today's date.
	 */
	public static TimeHHMMOnly getTimeHHMMOnly(int hours, int minutes) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hours);
		calendar.set(Calendar.MINUTE, minutes);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return new TimeHHMMOnly(calendar.getTimeInMillis());
	}

	/**
	 * @param month 0 for January as in Calendar
	 */
	public static Date getDateTime(int year, int month, int day, int hours, int minutes, int seconds) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month, day, hours, minutes, seconds);
		return calendar.getTime();
	}

	/**
	 * The name of the day of the week, e.g. "Monday".
	 */
	public static String getDay(Date date) {
		return new SimpleDateFormat("EEEE").format(date);
	}

	/**
	 * Turns the text of a DateOnly ("yyyy-MM-dd") into the database form of a date ("yyyyMMdd").
	 */
	public static String getDbDateOnly(String dateOnly) {
		return dateOnly == null ? null : dateOnly.replaceAll("-", "");
	}

	public static boolean isToday(Date date) {
		return date != null && new DateOnly(date).equals(new DateOnly());
	}

	/**
	 * @return whether the date lies before today
	 */
	public static boolean isHistorical(Date date) {
		return date != null && date.before(new DateOnly());
	}

	/**
	 * @return whether the date lies after today
	 */
	public static boolean isFuture(Date date) {
		return date != null && date.after(setEndOfDay(now()));
	}

	/**
	 * The date and time for logs and messages, "yyyy-MM-dd HH:mm:ss".
	 */
	public static String dateToString(Date date) {
		return date == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	/**
	 * The default date pattern, for pages that have no request at hand.
	 */
	public static DateFormat getDateFormatting() {
		return new SimpleDateFormat(DEFAULT_DATE_FORMAT);
	}

	public static String displayDateOnly(HttpServletRequest request, Date date) {
		return display(request, "format.date", DEFAULT_DATE_FORMAT, date);
	}

	public static String displayYearOnly(HttpServletRequest request, Date date) {
		return display(request, "format.year", "yyyy", date);
	}

	public static String displayTime(HttpServletRequest request, Date time) {
		return display(request, "format.time", DEFAULT_TIME_FORMAT, time);
	}

	public static String displayTimeHHMM(HttpServletRequest request, Date time) {
		return display(request, "format.timeHHMM", DEFAULT_TIME_HHMM_FORMAT, time);
	}

	public static String displayDateTime(HttpServletRequest request, Date dateTime) {
		return display(request, "format.dateTime", DEFAULT_DATE_TIME_FORMAT, dateTime);
	}

	public static String displayDateTimeZone(HttpServletRequest request, Date dateTime) {
		return display(request, "format.dateTimeZone", DEFAULT_DATE_TIME_ZONE_FORMAT, dateTime);
	}

	public static String displayReadOnlyDateTime(HttpServletRequest request, Date dateTime) {
		return display(request, "format.readOnlyDateTime", DEFAULT_READ_ONLY_DATE_TIME_FORMAT, dateTime);
	}

	/**
	 * @return the date, or null for blank input
	 * @throws ParseException if the text is no date in the screen pattern
	 */
	public static DateOnly parseDateOnly(HttpServletRequest request, String date) throws ParseException {
		Date parsed = parse(request, "format.date", DEFAULT_DATE_FORMAT, date);
		return parsed == null ? null : new DateOnly(parsed);
	}

	public static TimeOnly parseTime(HttpServletRequest request, String time) throws ParseException {
		Date parsed = parse(request, "format.time", DEFAULT_TIME_FORMAT, time);
		return parsed == null ? null : new TimeOnly(parsed.getTime());
	}

	public static TimeHHMMOnly parseTimeHHMM(HttpServletRequest request, String time) throws ParseException {
		Date parsed = parse(request, "format.timeHHMM", DEFAULT_TIME_HHMM_FORMAT, time);
		return parsed == null ? null : new TimeHHMMOnly(parsed.getTime());
	}

	/**
	 * Parses a date and time in the screen pattern format.dateTime (date, a space, time).
	 */
	public static Date parseDateTime(HttpServletRequest request, String dateTime) throws ParseException {
		return parse(request, "format.dateTime", DEFAULT_DATE_TIME_FORMAT, dateTime);
	}

	/**
	 * Parses a date and a time given apart; a blank time is taken as the default time, else as
	 * midnight.
	 */
	public static Date parseDateTime(HttpServletRequest request, String date, String time, String defaultTime)
			throws ParseException {
		DateOnly day = parseDateOnly(request, date);
		if (day == null) {
			return null;
		}
		if (time == null || time.trim().length() == 0) {
			time = defaultTime;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(day);
		if (time != null && time.trim().length() > 0) {
			Date parsed = parse(request, "format.time", DEFAULT_TIME_FORMAT, time);
			Calendar timeOfDay = Calendar.getInstance();
			timeOfDay.setTime(parsed);
			calendar.set(Calendar.HOUR_OF_DAY, timeOfDay.get(Calendar.HOUR_OF_DAY));
			calendar.set(Calendar.MINUTE, timeOfDay.get(Calendar.MINUTE));
			calendar.set(Calendar.SECOND, timeOfDay.get(Calendar.SECOND));
		}
		return calendar.getTime();
	}

	private static String display(HttpServletRequest request, String formatKey, String defaultFormat, Date date) {
		if (date == null) {
			return null;
		}
		return getFormat(request, formatKey, defaultFormat).format(date);
	}

	private static Date parse(HttpServletRequest request, String formatKey, String defaultFormat, String text)
			throws ParseException {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		SimpleDateFormat format = getFormat(request, formatKey, defaultFormat);
		format.setLenient(false);
		return format.parse(text.trim());
	}

	private static SimpleDateFormat getFormat(HttpServletRequest request, String formatKey, String defaultFormat) {
		String pattern = request == null ? null : MessageUtils.message(request, null, formatKey, null);
		if (pattern == null || pattern.length() == 0 || pattern.startsWith("???")) {
			pattern = defaultFormat;
		}
		Locale locale = request == null ? Locale.getDefault() : RequestUtils.getUserLocale(request, null);
		return new SimpleDateFormat(pattern, locale);
	}
}
