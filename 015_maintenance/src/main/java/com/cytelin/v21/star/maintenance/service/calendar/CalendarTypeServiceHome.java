package com.cytelin.v21.star.maintenance.service.calendar;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Home object for the CalendarTypeService
 */
public class CalendarTypeServiceHome
{
  public static ICalendarTypeService create() throws BOException,
      RemoteException
  {
    // call getInstance to execute 1st time initialisation code
    DomainFactory.getInstance();
    // The cast works only if DomainFactory maps ICalendarTypeService to an implementing class.
    // Otherwise a ClassCastException is thrown here.
    return (ICalendarTypeService) DomainFactory.getInstance(
        ICalendarTypeService.class);
  }

}
