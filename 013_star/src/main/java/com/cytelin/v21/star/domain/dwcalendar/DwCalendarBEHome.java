package com.cytelin.v21.star.domain.dwcalendar;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Creates new IDwCalendarBE instances.
 * 
 */
public class DwCalendarBEHome {

	/**
	 * Creates a new instance of IDwCalendarBE.
	 * 
	 * @return a newly created instance of IDwCalendarBE.
	 */
	public static IDwCalendarBE create() {
		// Passes DwCalendarBE to ObjectFactory as the implementation class for the interface. If
		// the factory returns an object that does not implement IDwCalendarBE, the cast throws
		// ClassCastException.
		return ((IDwCalendarBE) ObjectFactory.getInstance().getInstance(
				IDwCalendarBE.class, DwCalendarBE.class));
	}

}
