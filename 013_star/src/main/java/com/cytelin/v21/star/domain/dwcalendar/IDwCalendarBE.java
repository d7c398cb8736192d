package com.cytelin.v21.star.domain.dwcalendar;

import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.dwcalendar.IDwCalendarDTO;

import java.util.Collection;

/**
 * A day of the data warehouse calendar, with the days of the periods around it. The calendar type
 * is 1 calendar, 2 financial, 3 trading; the period type is 1 day, 2 week, 3 month, 4 financial
 * period, 5 financial quarter, 6 year.
 *
 * @see DwCalendarBE
 */
public interface IDwCalendarBE extends IDwCalendarDTO {

    public IDwCalendarBE getTomorrow() throws BOException;

    public IDwCalendarBE getYesterday() throws BOException;

    public Collection getThis(int calendarType, int periodType) throws BOException;

    public Collection getPrevious(int calendarType, int periodType) throws BOException;

    public Collection getNext(int calendarType, int periodType) throws BOException;
}
