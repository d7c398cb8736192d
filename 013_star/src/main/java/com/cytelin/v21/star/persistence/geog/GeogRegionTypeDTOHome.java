package com.cytelin.v21.star.persistence.geog;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class GeogRegionTypeDTOHome
{
  private static ILog log = LogFactory.getLog(GeogRegionTypeDTOHome.class);

  public static Class getExtension()
  {
    return DTOHome.getInstance().getExtension(GeogRegionTypeDTO.class);
  }

  public static void setExtension(Class extension)
  {
    DTOHome.getInstance().setExtension(GeogRegionTypeDTO.class, extension);
  }

  /**
   * This method is able to return the runtime extensions of the GeogRegionTypeDTO class
   * If you have not specified an extension then the base
   * DTO implementation will be used.
   */
  public static GeogRegionTypeDTO create() throws PersistenceConfigException
  {
    // DTOHome decides the class: the registered extension if one was set, otherwise
    // GeogRegionTypeDTO itself.
    Class impl = null;
    try
    {
      impl = DTOHome.getInstance().getClass(GeogRegionTypeDTO.class);
      // The chosen class needs a no-argument constructor that this class can reach. Otherwise
      // newInstance fails, the failure is logged as fatal, and it is rethrown as
      // PersistenceConfigException.
      return (GeogRegionTypeDTO) impl.newInstance();
    }
    catch (InstantiationException ie)
    {
      log.fatal("Could not instantiate " + impl.getName(), ie);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
    }
    catch (IllegalAccessException iae)
    {
      log.fatal("Could not instantiate " + impl.getName(), iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
    }
  }

}
