package com.cytelin.v21.star.domain.calendar;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class CalendarPeriodHome {

    /**
     * Built through ObjectFactory, which is given the interface and CalendarPeriod, not by calling
     * a constructor.
     */
    public static ICalendarPeriod create() {
        // Use the factory subsystem to get an instance of the CalendarPeriod implementation.
        return (ICalendarPeriod)ObjectFactory.getInstance().getInstance(ICalendarPeriod.class, CalendarPeriod.class);
    }
}
