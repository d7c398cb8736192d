/*
 * Static date helpers built on GregorianCalendar in the JVM's default time zone. They truncate
 * instants to midnight (today, next, setStartOfDay), shift dates by days or calendar fields, build
 * dates from 1-based month numbers, read fields such as weekday, hour and minute, and format dates
 * for file names. Every call builds its own calendar, so calls share no state.
 */
package com.cytelin.v21.star2.common;

import com.cytelin.v21.star2.inf.util.DateOnly;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

/**
 * This class encapsulates any functions we may want to perform using {@link Date}'s and {@link Calendar}'s.
 * 
 */
public abstract class DateFunctions {

	public static final long MILLIS_IN_A_DAY = 24 * 60 * 60 * 1000;
	private static final long SECONDS_IN_A_DAY = 24 * 60 * 60;

	@Deprecated
	public static int daysBetweenInclusive(final Date start, final Date end) {

		// Counts whole days plus any partial day, including the start day: equal instants give 0 +
		// 1 = 1, and instants 36 hours apart give 1 + 1 + 1 = 3. A negative difference leaves no
		// positive remainder, so no partial day is added.
		long differenceMs = end.getTime() - start.getTime();
		long differenceSeconds = TimeUnit.SECONDS.convert(differenceMs, TimeUnit.MILLISECONDS);
		long val = differenceSeconds / SECONDS_IN_A_DAY;
		long rem = differenceSeconds % SECONDS_IN_A_DAY;
		int result = new Long(val).intValue() + 1 + (rem > 0 ? 1 : 0);

		return result;
	}

	public static DateOnly today() {

		// Truncates the current instant to midnight, and daysUntil, yesterday and tomorrow all
		// count from this value.
		Calendar calendar = newCalendar();
		calendar.setTime(new Date());

		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		return new DateOnly(calendar.getTime());
	}

	public static int daysUntil(final Date date) {
		// Counts from today's midnight, so a date at that midnight gives 1 and any later time that
		// same day gives 2.
		Date now = today();
		return daysBetweenInclusive(now, date);
	}

	public static Date addDays(final Date date, final Integer days) {
		Calendar calendar = newCalendar();
		// Adds whole 24-hour blocks of milliseconds rather than calendar days; a null days value
		// fails on unboxing.
		calendar.setTimeInMillis(date.getTime() + MILLIS_IN_A_DAY * days);
		return calendar.getTime();
	}

	public static int getDay(final Date date) {
		Calendar calendar = newCalendar();
		calendar.setTime(date);
		// Returns Calendar's day-of-week constant, from SUNDAY (1) through SATURDAY (7).
		return calendar.get(Calendar.DAY_OF_WEEK);
	}

	private static GregorianCalendar newCalendar() {
		return new GregorianCalendar();
	}

	public static boolean today(final Date date) {
		return sameDay(today(), date);
	}

	public static boolean sameDay(final Date date1, final Date date2) {
		// Comparing year and day of year, not the instants, treats any two times on the same local
		// day as equal.
		assert date1 != null : "Cant compare a null date";
		assert date2 != null : "Cant compare a null date";
		GregorianCalendar calendar = newCalendar();
		calendar.setTime(date1);
		int year1 = calendar.get(Calendar.YEAR);
		int day1 = calendar.get(Calendar.DAY_OF_YEAR);
		calendar.setTime(date2);
		int year2 = calendar.get(Calendar.YEAR);
		int day2 = calendar.get(Calendar.DAY_OF_YEAR);
		return year1 == year2 && day1 == day2;
	}

	public static DateOnly newDateOnly(final int year, final int month, final int day) {
		GregorianCalendar calendar = newCalendar();
		// Month is 1-based here and shifted to Calendar's 0-based month; the default lenient
		// calendar rolls out-of-range values over, so month 13 becomes January of the next year.
		calendar.set(year, month - 1, day, 0, 0, 0);
		return new DateOnly(calendar.getTime());
	}

	public static Date newDate(final int year, final int month, final int day, final int hour) {
		GregorianCalendar calendar = newCalendar();
		calendar.set(year, month - 1, day, hour, 0, 0);
		return calendar.getTime();
	}

	public static Date newDate(final int year, final int month, final int day, final int hour, final int min) {
		GregorianCalendar calendar = newCalendar();
		calendar.set(year, month - 1, day, hour, min, 0);
		return calendar.getTime();
	}

	public static DateOnly next(final int day) {
		return next(new Date(), day);
	}

	public static DateOnly next(final Date start, final int day) {
		GregorianCalendar calendar = newCalendar();
		calendar.setTime(start);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// Starting from the start day's midnight, steps forward a day at a time, so a start
		// already on the wanted weekday returns that day itself; day must be one of
		// Calendar.SUNDAY to SATURDAY for the loop to end.
		while (calendar.get(Calendar.DAY_OF_WEEK) != day) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		return new DateOnly(calendar.getTime());
	}

	public static Date now() {
		return new Date();
	}

	public static Date yesterday() {
		return addDays(today(), -1);
	}

	public static Date tomorrow() {
		return addDays(today(), 1);
	}

	public static Date addToNow(final int constant, final int amount) {
		return add(now(), constant, amount);
	}

	private static Date add(final Date date, final int constant, final int amount) {
		GregorianCalendar calendar = newCalendar();
		calendar.setTime(date);
		calendar.add(constant, amount);
		return calendar.getTime();
	}

	public static int getDayToday() {
		return getDay(now());
	}

	public static String convertDateForUseInFileName(final Date date) {
		StringBuffer buf = new StringBuffer();
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		// Fields are not zero-padded, so day 5 of month 3 starts "5-3-".
		buf.append(cal.get(Calendar.DAY_OF_MONTH)).append("-");
		buf.append(cal.get(Calendar.MONTH) + 1).append("-");
		buf.append(cal.get(Calendar.YEAR));

		return buf.toString();
	}

	/**
	 * Returns the date as day-month-year_hour-minute-second
	 */
	public static String convertDateTimeForUseInFileName(final Date date) {
		StringBuffer buf = new StringBuffer();
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		buf.append(cal.get(Calendar.DAY_OF_MONTH)).append("-");
		buf.append(cal.get(Calendar.MONTH) + 1).append("-");
		buf.append(cal.get(Calendar.YEAR)).append("_");
		buf.append(cal.get(Calendar.HOUR_OF_DAY)).append("-");
		buf.append(cal.get(Calendar.MINUTE)).append("-");
		buf.append(cal.get(Calendar.SECOND));
		return buf.toString();
	}

	public static Date setStartOfDay(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.setLenient(false);
		cal.set(java.util.Calendar.HOUR_OF_DAY, 0);
		cal.set(java.util.Calendar.MINUTE, 0);
		cal.set(java.util.Calendar.SECOND, 0);
		cal.set(java.util.Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	public static Date setEndOfDay(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.setLenient(false);
		cal.set(java.util.Calendar.HOUR_OF_DAY, 23);
		cal.set(java.util.Calendar.MINUTE, 59);
		cal.set(java.util.Calendar.SECOND, 59);
		cal.set(java.util.Calendar.MILLISECOND, 999);
		return cal.getTime();
	}

	public static Date setTime(Date date, String time) {
		GregorianCalendar calendar = newCalendar();
		calendar.setTime(date);
		// time is expected as "HH:mm", so " 09:30 " trims to hour 9 and minute 30; seconds and
		// milliseconds keep the input date's values.
		calendar.set(Calendar.HOUR_OF_DAY, parseHour(time));
		calendar.set(Calendar.MINUTE, parseMinute(time));
		return calendar.getTime();
	}

	public static int parseHour(String time) {
		// Takes the first two characters after trimming, so a one-digit hour such as "9:30" fails
		// on "9:" with NumberFormatException.
		return Integer.parseInt(time.trim().substring(0, 2));
	}

	public static int parseMinute(String time) {
		// Takes everything from index 3 after trimming, skipping the separator.
		return Integer.parseInt(time.trim().substring(3));
	}

	public static int getHour(final Date time) {
		GregorianCalendar calendar = newCalendar();
		calendar.setTime(time);
		return calendar.get(Calendar.HOUR_OF_DAY);
	}

	public static int getMin(final Date time) {
		GregorianCalendar calendar = newCalendar();
		calendar.setTime(time);
		return calendar.get(Calendar.MINUTE);
	}
}
