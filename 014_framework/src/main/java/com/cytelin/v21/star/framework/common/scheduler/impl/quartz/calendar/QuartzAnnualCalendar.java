package com.cytelin.v21.star.framework.common.scheduler.impl.quartz.calendar;

import com.cytelin.v21.star.framework.common.scheduler.ICalendar;

import org.quartz.Calendar;
import org.quartz.impl.calendar.AnnualCalendar;

public class QuartzAnnualCalendar extends AnnualCalendar implements ICalendar {

	/**
	 * @param baseCalendar <code>ICalendar</code> calendar to be used as the base top-most calendar.
	 */
	public void setBaseCalendar(ICalendar baseCalendar) {
		// The argument must also be a Quartz Calendar, or this cast throws ClassCastException.
		setBaseCalendar((Calendar) baseCalendar);
	}// setBaseCalendar(ICalendar)
	
	/**
	 * Base calendar if one has been defined, null otherwise
	 * @return <code>ICalendar</code> calendar to be used as the base top-most calendar.
	 */
	public ICalendar getBaseICalendar() {
		// Returns null when no base is set; a base that is not an ICalendar fails the cast.
		return (ICalendar) getBaseCalendar();
	}// getBaseICalendar()
}// QuartzAnnualCalendar
