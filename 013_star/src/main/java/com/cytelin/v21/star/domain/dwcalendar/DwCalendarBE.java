/*
 * Adds calendar navigation to a calendar row. getThis, getPrevious and getNext each create a
 * manager through DwCalendarManagerHome on every call, pass this row with the two int arguments,
 * and rewrap the library's BOException as the application's BOException. getTomorrow and
 * getYesterday build on getNext and getPrevious, each called with arguments 1 and 1.
 */
package com.cytelin.v21.star.domain.dwcalendar;

import com.cytelin.v21.star.framework.common.exception.BOException;

import java.util.Collection;

/**
 * Business Logic bean to support DW_CALENDAR entities
 */

public class DwCalendarBE extends DwCalendarBase implements IDwCalendarBE {

    /**
     * Takes the first element of the returned collection. A null or empty result gives null, and
     * when there are several elements the collection's iteration order decides which one is
     * returned.
     */
    public IDwCalendarBE getTomorrow() throws BOException {
        Collection c = this.getNext(1, 1);
        
        if (c != null && c.size() > 0) {
            return (IDwCalendarBE)c.iterator().next();
        }
        return null;
    }

    public IDwCalendarBE getYesterday() throws BOException {
        Collection c = this.getPrevious(1, 1);
        
        if (c != null && c.size() > 0) {
            return (IDwCalendarBE)c.iterator().next();
        }
        return null;
    }

    public Collection getThis(int calendarType, int periodType) throws BOException {
        try {
            return DwCalendarManagerHome.create().getThis(this, calendarType, periodType);
        } catch (com.itellium.jack.bo.BOException ex) {
            throw BOException.wrapJackBOException(ex);
        }
    }

    public Collection getPrevious(int calendarType, int periodType) throws BOException {
        try {
            return DwCalendarManagerHome.create().getPrevious(this, calendarType, periodType);
        } catch (com.itellium.jack.bo.BOException ex) {
            throw BOException.wrapJackBOException(ex);
        }
    }

    public Collection getNext(int calendarType, int periodType) throws BOException {
        try {
            return DwCalendarManagerHome.create().getNext(this, calendarType, periodType);
        } catch (com.itellium.jack.bo.BOException ex) {
            throw BOException.wrapJackBOException(ex);
        }
    }
}
