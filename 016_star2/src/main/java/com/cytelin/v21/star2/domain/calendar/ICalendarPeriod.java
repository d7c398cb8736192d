/*
 * Calendar period record that adds a test for whether a given date falls inside it.
 */
package com.cytelin.v21.star2.domain.calendar;

import com.cytelin.v21.star2.persistence.calendar.ICalendarPeriodDTO;

import java.util.Date;

public interface ICalendarPeriod extends ICalendarPeriodDTO {
	public boolean containsDate(Date date);
}
