package com.cytelin.v21.star.framework.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A way of marshalling only the time from a Date.
 */
public class TimeOnly extends Date {

	/**
	 * Initialises the TimeOnly using the current system time.
	 */
	public TimeOnly() {
		// Date subclass whose toString shows only the time, as 24-hour "HH:mm:ss", e.g.
		// "14:03:27", in the default time zone.
		super();
	}
	
	/**
	 * Initialises the TimeOnly using the specified time.
	 * 
	 * @param date The time to use.
	 */
	public TimeOnly(long date) {
		
		super(date);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		
		// A new format is built on each call.
		SimpleDateFormat format = new SimpleDateFormat();
		
		format.applyPattern("HH:mm:ss");
		
		return format.format(this);
	}
}
