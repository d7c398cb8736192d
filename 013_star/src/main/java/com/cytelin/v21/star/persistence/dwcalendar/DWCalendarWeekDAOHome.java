/*
 * Static access point for the calendar-week DAO: the implementation class is read from and
 * registered in the shared DAOHome under the IDWCalendarWeekDAO interface, and create asks
 * DomainFactory for an instance of that interface.
 */
package com.cytelin.v21.star.persistence.dwcalendar;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DWCalendarWeekDAOHome {

  public static Class getImplementation() {
    return (DAOHome.getInstance().getImplementation(IDWCalendarWeekDAO.class));
  }

  /**
   * Registering a class here changes what getImplementation returns for every caller, because
   * DAOHome is reached through one shared instance.
   */
  public static void setImplementation(Class clazz) {
    DAOHome.getInstance().setImplementation(IDWCalendarWeekDAO.class, clazz);
  }

  public static IDWCalendarWeekDAO create() throws PersistenceConfigException {

    DomainFactory.getInstance();
    IDWCalendarWeekDAO dWCalendarWeekEJBean = (IDWCalendarWeekDAO) DomainFactory.getInstance(IDWCalendarWeekDAO.class);
    return dWCalendarWeekEJBean;
  }
}
