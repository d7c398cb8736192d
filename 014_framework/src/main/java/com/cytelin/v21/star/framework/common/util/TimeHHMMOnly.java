package com.cytelin.v21.star.framework.common.util;

import java.text.SimpleDateFormat;

/**
 * A way of marshalling only the HH:MM time from a Date.
 */
public class TimeHHMMOnly extends TimeOnly {

	/**
	 * Initialises the TimeHHMMOnly using the current system time.
	 */
	public TimeHHMMOnly() {
		super();
	}
	
	/**
	 * Initialises the TimeHHMMOnly using the specified time.
	 * 
	 * @param date The time to use.
	 */
	public TimeHHMMOnly(long date) {
		
		super(date);
	}	
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		
		// 24-hour hours and minutes in the default time zone, e.g. "09:05"; the date part is kept
		// but not shown.
		SimpleDateFormat format = new SimpleDateFormat();
		
		format.applyPattern("HH:mm");
		
		// Works because this object is itself a Date.
		return format.format(this);
	}
}
