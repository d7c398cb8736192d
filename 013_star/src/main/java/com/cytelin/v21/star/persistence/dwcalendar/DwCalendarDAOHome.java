/*
 * Returns the IDwCalendarDAO instance that DomainFactory holds for that interface.
 */
package com.cytelin.v21.star.persistence.dwcalendar;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class DwCalendarDAOHome {

    public static IDwCalendarDAO create() {

        DomainFactory.getInstance();
        IDwCalendarDAO dWCalendarWeekEJBean = (IDwCalendarDAO) DomainFactory.getInstance(IDwCalendarDAO.class);
        return dWCalendarWeekEJBean;
    }
}
