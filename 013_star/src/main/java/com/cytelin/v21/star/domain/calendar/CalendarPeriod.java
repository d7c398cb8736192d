/*
 * Steps from a calendar period to its neighbours or its enclosing year. It asks CalendarManager
 * for another period of the same org unit and calendar type at a derived date, using the key-only
 * lookup with no company fallback.
 */
package com.cytelin.v21.star.domain.calendar;

import com.cytelin.v21.star.framework.common.exception.BOException;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarPeriod extends CalendarPeriodBase implements ICalendarPeriod {

    public ICalendarPeriod getNextPeriod() throws BOException {
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(this.getDateEnd());
        // The day after this period's end selects the next period; the previous one uses the day
        // before the start.
        cal.add(GregorianCalendar.DAY_OF_MONTH, 1);
        return CalendarManagerHome.create().getPeriod(this.getOrgUnitKey(), this.getCalendarTypeConstant(), this.getPeriodTypeConstant(), cal.getTime());
    }

    public ICalendarPeriod getPreviousPeriod() throws BOException {
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(this.getDateStart());
        cal.add(GregorianCalendar.DAY_OF_MONTH, -1);
        return CalendarManagerHome.create().getPeriod(this.getOrgUnitKey(), this.getCalendarTypeConstant(), this.getPeriodTypeConstant(), cal.getTime());
    }

    public ICalendarPeriod getYear() throws BOException {

        // Period type 1 is the year
        if (this.getPeriodTypeConstant() == 1) {
            return this;
        }

        // Otherwise look up the year period, type 1, that matches this period's start date.
        return CalendarManagerHome.create().getPeriod(this.getOrgUnitKey(), this.getCalendarTypeConstant(), 1, this.getDateStart());
    }
}
