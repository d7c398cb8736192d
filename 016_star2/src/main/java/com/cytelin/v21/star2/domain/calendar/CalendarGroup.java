/*
 * Domain calendar group adding no behaviour to the persistence DTO it extends.
 */
package com.cytelin.v21.star2.domain.calendar;

import com.cytelin.v21.star2.persistence.calendar.CalendarGroupDTO;

public class CalendarGroup extends CalendarGroupDTO implements ICalendarGroup {

	public CalendarGroup() {
		super();
	}
	
}
