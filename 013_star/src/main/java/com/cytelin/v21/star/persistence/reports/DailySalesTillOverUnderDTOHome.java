/*
 * Creates DailySalesTillOverUnderDTO instances from whatever class DTOHome has registered for it,
 * so an extension subclass can stand in for the base DTO. getExtension and setExtension read and
 * replace that registration in the shared DTOHome singleton.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * A utility class for obtaining instances of the DTO objects
 */
public class DailySalesTillOverUnderDTOHome
{
  private static ILog log = LogFactory.getLog(DailySalesTillOverUnderDTOHome.class);
    
  public static Class getExtension()
  {
    return DTOHome.getInstance().getExtension(DailySalesTillOverUnderDTO.class);
  }

  public static void setExtension(Class referenceDataExtension)
  {
    DTOHome.getInstance().setExtension(DailySalesTillOverUnderDTO.class,referenceDataExtension);
  }

  public static DailySalesTillOverUnderDTO create()
    throws PersistenceConfigException
  {
    Class impl = null;
    try
    {
      // Get the extension class
      impl = DTOHome.getInstance().getClass(DailySalesTillOverUnderDTO.class);
      // Calls the registered class's no-argument constructor by reflection. Instantiation or
      // access failures are logged as fatal and rethrown as PersistenceConfigException, with the
      // class name in the message.
      return (DailySalesTillOverUnderDTO)impl.newInstance();
    }
    catch(InstantiationException ie)
    {
      log.fatal("Could not instantiate " + impl.getName(), ie);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
    }
    catch(IllegalAccessException iae)
    {
      log.fatal("Could not instantiate " + impl.getName(), iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
    }
  }
}
