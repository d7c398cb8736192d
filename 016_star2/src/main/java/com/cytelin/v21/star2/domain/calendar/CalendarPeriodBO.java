/*
 * Calendar period business object that adds nothing to the period DTO it extends.
 */
package com.cytelin.v21.star2.domain.calendar;

import com.cytelin.v21.star2.persistence.calendar.CalendarPeriodDTO;

public class CalendarPeriodBO extends CalendarPeriodDTO implements ICalendarPeriodBO{

	public CalendarPeriodBO() 
	{
		super();
	}
}
