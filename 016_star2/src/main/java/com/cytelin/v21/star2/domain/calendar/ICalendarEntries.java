/*
 * View over a set of calendar periods offering a count, a date containment check, lookup by
 * interval number, and lists of weeks, years, months, periods and quarters.
 */
package com.cytelin.v21.star2.domain.calendar;

import java.util.Date;
import java.util.List;

public interface ICalendarEntries {
	
	public abstract int size();
	
	public abstract boolean hasEntry(Date referenceDate);
	
	public abstract List<ICalendarPeriod> getWeeks();
	
	public abstract List<ICalendarPeriod> getYears();
	
	public abstract List<ICalendarPeriod> getMonths();
	
	public abstract List<ICalendarPeriod> getPeriods();
	
	public abstract List<ICalendarPeriod> getQuarters();
	
	public abstract ICalendarPeriod getEntry(int interval);
	
}
