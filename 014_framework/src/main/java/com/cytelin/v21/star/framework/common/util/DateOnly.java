package com.cytelin.v21.star.framework.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A date without its time of day: the time is cut to midnight (default time zone) when the
 * DateOnly is made.
 */
public class DateOnly extends Date {

	/**
	 * Initialises the DateOnly with today's date.
	 */
	public DateOnly() {
		this(System.currentTimeMillis());
	}

	/**
	 * Initialises the DateOnly with the day of the specified time.
	 *
	 * @param date The time to use.
	 */
	public DateOnly(long date) {
		super(startOfDay(date));
	}

	/**
	 * Initialises the DateOnly with the day of the specified date.
	 *
	 * @param date The date to use.
	 */
	public DateOnly(Date date) {
		this(date.getTime());
	}

	/**
	 * The extreme values (used as open range ends) are kept as they are.
	 */
	private static long startOfDay(long date) {
		if (date == Long.MIN_VALUE || date == Long.MAX_VALUE) {
			return date;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * Shows the date only, as "yyyy-MM-dd", e.g. "2004-04-19".
	 *
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		SimpleDateFormat format = new SimpleDateFormat();
		format.applyPattern("yyyy-MM-dd");
		return format.format(this);
	}
}
