/*
 * Creates a new CalendarManager on each call, since its constructor is protected.
 */
package com.cytelin.v21.star.domain.calendar;

import com.cytelin.v21.star.framework.common.exception.BOException;

public class CalendarManagerHome {

    public static ICalendarManager create() throws BOException {
        return new CalendarManager();
    }
}
