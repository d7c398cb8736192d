/*
 * Builds DWCalendarWeekDTO objects through reflection. The class to instantiate is looked up in
 * the shared DTOHome for DWCalendarWeekDTO, and an extension class can be registered or read
 * there. A failed instantiation is logged as fatal and raised as a PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.dwcalendar;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class DWCalendarWeekDTOHome {

  private static ILog log = LogFactory.getLog(DWCalendarWeekDTOHome.class);

  public static Class getExtension(){
    return(DTOHome.getInstance().getExtension(DWCalendarWeekDTO.class));
  }

  public static void setExtension(Class clazz){
    DTOHome.getInstance().setExtension(DWCalendarWeekDTO.class,clazz);
  }

  public static DWCalendarWeekDTO create() throws PersistenceConfigException {

    DWCalendarWeekDTO dWCalendarWeekDTO = null;
    Class impl = null;
    try {
      // The class is taken from DTOHome instead of being constructed directly, so the instance
      // comes from whatever class DTOHome maps to DWCalendarWeekDTO.
      impl = (Class) DTOHome.getInstance().getClass(DWCalendarWeekDTO.class);
      // newInstance needs a no-argument constructor that this class is allowed to call, otherwise
      // one of the two exceptions below is thrown.
      dWCalendarWeekDTO = (DWCalendarWeekDTO) impl.newInstance();

    } catch (InstantiationException ie) {
      // Both failure cases log the same message and keep the original exception as the cause of
      // the configuration exception.
      log.fatal("Could not instantiate " + impl.getName(), ie);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
    } catch (IllegalAccessException iae) {
      log.fatal("Could not instantiate " + impl.getName(), iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
    }

    return (dWCalendarWeekDTO);
  }
}
