package com.cytelin.v21.star2.domain.calendar;

import com.cytelin.v21.star2.common.DateFunctions;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.persistence.calendar.CalendarPeriodDTO;

import java.util.Date;

public class CalendarPeriod extends CalendarPeriodDTO implements ICalendarPeriod {

	/**
	 * The constructor of the object
	 */  
	public CalendarPeriod(){
		super();
	}

	/**
	 * Checks to see if the reference date lies between the start and end of the calendar entry
	 */
	@Override
	public boolean containsDate(Date referenceDate) {

		// convert referenceDate to DateOnly for compatibility with DTO types
		DateOnly referenceDateOnly = new DateOnly(referenceDate);
		DateOnly start = this.getDateStart();
		DateOnly end = this.getDateEnd();

		// A period missing either bound never contains any date.
		if (start != null && end != null){
			// Both bounds are inclusive.
			if ((start.compareTo(referenceDateOnly) <= 0) && (end.compareTo(referenceDateOnly) >= 0)){
				return true;
			}
			else if (DateFunctions.sameDay(start, referenceDateOnly) || DateFunctions.sameDay(end, referenceDateOnly)){
				return true;
			}
		}
		// If implementation is here we return false
		return false;
	}
}
