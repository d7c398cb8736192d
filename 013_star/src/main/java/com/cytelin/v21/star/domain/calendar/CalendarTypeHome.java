/*
 * Factory whose create method returns a new CalendarType typed as ICalendarType.
 */
package com.cytelin.v21.star.domain.calendar;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class CalendarTypeHome {

	public static ICalendarType create()
			throws BOException, RemoteException {
		return new CalendarType();
	}
	
}
