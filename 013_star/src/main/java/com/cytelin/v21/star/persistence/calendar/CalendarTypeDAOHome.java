/*
 * Gives static access to the calendar type DAO. The implementation class registered for
 * ICalendarTypeDAO is read and replaced through the shared DAOHome, and create gets an instance
 * from DomainFactory.
 */
package com.cytelin.v21.star.persistence.calendar;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class CalendarTypeDAOHome {

  public static Class getImplementation() {
    return DAOHome.getInstance().getImplementation(ICalendarTypeDAO.class);
  }

  public static void setImplementation(Class implementation) {
    DAOHome.getInstance().setImplementation(ICalendarTypeDAO.class,implementation);
  }

/**
  * Returns a reference to an instantiated CalendarType DAO.
*/
  public static ICalendarTypeDAO create() throws PersistenceConfigException {
    DomainFactory.getInstance();
    // The cast throws ClassCastException if the factory returns an object that does not implement
    // ICalendarTypeDAO.
    return (ICalendarTypeDAO)DomainFactory.getInstance(ICalendarTypeDAO.class);
  }
}
