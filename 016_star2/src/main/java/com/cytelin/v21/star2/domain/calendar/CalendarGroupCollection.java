/*
 * Holds calendar year groups and finds one by exact name match, throwing IllegalArgumentException
 * when the name is null or not present.
 */
package com.cytelin.v21.star2.domain.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarGroupCollection {

	private List<ICalendarGroup> years;
	
	public CalendarGroupCollection(List<ICalendarGroup> years){
		// A null list becomes an empty one, so lookups throw the not-found exception instead of
		// NullPointerException.
		this.years = (years != null) ? years : new ArrayList<ICalendarGroup>();
	}
	
	/**
	 * Return the current calendar year from the given collection
	 */
	public ICalendarGroup currentYear(CalendarGroupCollection years){
		// Searches the collection passed in, not this one. The current year number is converted to
		// its decimal string before matching against group names.
		Calendar now = new GregorianCalendar();
		return years.findYear(now.get(Calendar.YEAR));
	}
	
	private ICalendarGroup findYear(int year){
		return findYear("" + year);
	}
	
	public ICalendarGroup findYear(String name){
		if (name == null){
			throw new IllegalArgumentException("Year name can't be null");
		}
		for (ICalendarGroup year : years){
			if (year.getName().equals(name)){
				return year;
			}
		}
		throw new IllegalArgumentException("Year name not found: " + name);
	}
}
