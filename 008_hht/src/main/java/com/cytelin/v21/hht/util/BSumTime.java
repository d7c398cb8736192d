package com.cytelin.v21.hht.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.SimpleTimeZone;

/**
 * UK time: GMT in winter and British Summer Time (GMT+1) from 01:00 GMT on the last Sunday of
 * March to 01:00 GMT on the last Sunday of October. Built in so that a device without time zone
 * data still keeps UK local time.
 */
public class BSumTime extends SimpleTimeZone {

	private static final int HOUR = 60 * 60 * 1000;

	public BSumTime() {
		this("Europe/London");
	}

	public BSumTime(String id) {
		super(0, id,
				Calendar.MARCH, -1, Calendar.SUNDAY, HOUR, SimpleTimeZone.UTC_TIME,
				Calendar.OCTOBER, -1, Calendar.SUNDAY, HOUR, SimpleTimeZone.UTC_TIME,
				HOUR);
	}

	/**
	 * @return a date formatter (default pattern and locale) working in this time zone
	 */
	public SimpleDateFormat getDateFormatter() {
		SimpleDateFormat df = new SimpleDateFormat();
		df.setTimeZone(this);
		return df;
	}
}
