/*
 * Creates TimeRestrictionDTO instances reflectively from the class that DTOHome reports, and lets
 * callers read or register an extension class for it; both reflective failures are logged as fatal
 * and rethrown as PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.timerestriction;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class TimeRestrictionDTOHome
{
  private static ILog log = LogFactory.getLog( TimeRestrictionDTOHome.class );

  public static Class getExtension()
  {
    return DTOHome.getInstance().getExtension(TimeRestrictionDTO.class);
  }

  public static void setExtension(Class extension)
  {
    DTOHome.getInstance().setExtension(TimeRestrictionDTO.class,extension);
  }

  public static TimeRestrictionDTO create() throws PersistenceConfigException
  {
    Class impl = null;
    try
    {
      // impl is assigned before newInstance so the catch blocks can name the class; the cast
      // requires it to be TimeRestrictionDTO or a subclass with an accessible no-argument
      // constructor.
      impl = DTOHome.getInstance().getClass(TimeRestrictionDTO.class);
      return (TimeRestrictionDTO) impl.newInstance();
    }
    catch (InstantiationException ie)
    {
      log.fatal("Could not instantiate " + impl.getName(), ie);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie );
    }
    catch (IllegalAccessException iae)
    {
      log.fatal("Could not instantiate " + impl.getName(), iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae );
    }
  }
}
