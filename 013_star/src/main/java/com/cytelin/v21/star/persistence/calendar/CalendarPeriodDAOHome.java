/*
 * Returns the ICalendarPeriodDAO implementation that DomainFactory supplies for that interface.
 */
package com.cytelin.v21.star.persistence.calendar;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class CalendarPeriodDAOHome {
  public static ICalendarPeriodDAO create() {
    DomainFactory.getInstance();
    return (ICalendarPeriodDAO)DomainFactory.getInstance(ICalendarPeriodDAO.class);
  }
}
