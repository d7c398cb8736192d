/*
 * Wraps a list of calendar periods and answers lookups over it: whether any period contains a
 * date, which period has a given interval number, and sublists filtered by type constant. Each
 * type's sublist is built on its first request and cached in its own field. The cache is rebuilt
 * only when it is null or empty, so a type with no entries returns null and rescans the list on
 * every call.
 */
package com.cytelin.v21.star2.domain.calendar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarEntries implements ICalendarEntries {

	private final List<ICalendarPeriod> calendarEntries;
	private List<ICalendarPeriod> weeks;
	private List<ICalendarPeriod> years;
	private List<ICalendarPeriod> months;
	private List<ICalendarPeriod> quarters;
	private List<ICalendarPeriod> periods; 

	/**
	 * The constructor of the object, takes in a list of CalendarPeriod objects
	 * 
	 * @param calendarEntries the CalendarPeriods of the calendar entry
	 */ 
	public CalendarEntries(List<ICalendarPeriod> calendarEntries){
		// The list is stored by reference, so later changes to it show in size and lookups but not
		// in sublists already cached.
		this.calendarEntries = calendarEntries;
	}

	public int size() {
		return calendarEntries.size();
	}

	public boolean hasEntry(Date referenceDate) {
		// Returns true at the first period whose containsDate accepts the date.
		for (ICalendarPeriod entry : calendarEntries){
			if (entry.containsDate(referenceDate)){
				return true;
			}
		}
		// If we didn't find the date, return false
		return false;
	}

	public ICalendarPeriod getEntry(int interval){

		// Entries of every type are searched in list order, so if a week and a month both have
		// interval number 3, whichever comes first is returned.
		for (ICalendarPeriod entry : calendarEntries){
			if (entry.getIntervalNumber() == interval){
				return entry;
			}
		}
		// If we didn't find the interval, return null
		return null;
	}

	public List<ICalendarPeriod> getWeeks() {
		// Type constant 3 selects weeks. The list is created only when a match exists, so a
		// calendar with no weeks returns null rather than an empty list.
		if (weeks == null || weeks.size() == 0){
			for (ICalendarPeriod entry : calendarEntries){
				if (entry.getType().getConstant() == 3){
					if (weeks == null){
						weeks = new ArrayList<ICalendarPeriod>();
					}
					weeks.add(entry);
				}
			}
		}
		return weeks;
	}

	public List<ICalendarPeriod> getYears() {
		if (years == null || years.size() == 0){
			for (ICalendarPeriod entry : calendarEntries){
				if (entry.getType().getConstant() == 1){
					if (years == null){
						years = new ArrayList<ICalendarPeriod>();
					}
					years.add(entry);
				}
			}
		}
		return years;
	}

	public List<ICalendarPeriod> getMonths() {
		if (months == null || months.size() == 0){
			for (ICalendarPeriod entry : calendarEntries){
				if (entry.getType().getConstant() == 2){
					if (months == null){
						months = new ArrayList<ICalendarPeriod>();
					}
					months.add(entry);
				}
			}
		}
		return months;
	}
	
	public List<ICalendarPeriod> getPeriods() {
		if (periods == null || periods.size() == 0){
			for (ICalendarPeriod entry : calendarEntries){
				// The same lazy pattern applies with constant 12 here and constant 9 for quarters.
				if (entry.getType().getConstant() == 12){
					if (periods == null){
						periods = new ArrayList<ICalendarPeriod>();
					}
					periods.add(entry);
				}
			}
		}
		return periods;
	}
	
	public List<ICalendarPeriod> getQuarters() {
		if (quarters == null || quarters.size() == 0){
			for (ICalendarPeriod entry : calendarEntries){
				if (entry.getType().getConstant() == 9){
					if (quarters == null){
						quarters = new ArrayList<ICalendarPeriod>();
					}
					quarters.add(entry);
				}
			}
		}
		return quarters;
	}
}
