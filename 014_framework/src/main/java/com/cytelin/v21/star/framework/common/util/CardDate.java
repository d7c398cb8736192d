package com.cytelin.v21.star.framework.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A card date (start or expiry): month and year only, held as the first day of the month.
 */
public class CardDate extends Date {

	/**
	 * Initialises the CardDate with the month of the specified time.
	 *
	 * @param date The time to use.
	 */
	public CardDate(long date) {
		super(startOfMonth(date));
	}

	private static long startOfMonth(long date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * Shows month and year as on the card, "MM/yy", e.g. "04/07".
	 *
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		SimpleDateFormat format = new SimpleDateFormat();
		format.applyPattern("MM/yy");
		return format.format(this);
	}
}
