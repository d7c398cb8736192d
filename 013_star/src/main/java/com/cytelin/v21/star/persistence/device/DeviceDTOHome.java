package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
* A helper class that provides the &quot;create&quot; pattern for the
* {@link DeviceDTO}.  This implementation
* is coupled with {@link DeviceDTO}.
*
*/
public class DeviceDTOHome
{
  /**
  * logs messages to the default log
  * <br/>
  */
  private static ILog log  = LogFactory.getLog(DeviceDTOHome.class);

 /**
  * DeviceDTO implementation getter pattern.
  *
  * @return Class implements the possible implementations
  * for the {@link DeviceDTO}
  */
  public static Class getExtension()
  {
    return DTOHome.getInstance().getExtension(DeviceDTO.class);
  }

  /**
  * DeviceDTO implementation setter pattern.
  *
  * @param extension the implementation for the {@link DeviceDTO}.
  */
  public static void setExtension(Class extension)
  {
    DTOHome.getInstance().setExtension(DeviceDTO.class, extension);
  }

  /**
  * DTO creation pattern.
  *
  * @return DeviceDTO the DeviceDTO.
  * @throws PersistenceConfigException if unable to construct DeviceDTO.
  */
  public static DeviceDTO create() throws PersistenceConfigException
  {
    Class impl = null;
    try {
      // The class from DTOHome must be a DeviceDTO with an accessible no-argument constructor.
      // Otherwise the cast or newInstance fails.
      impl = DTOHome.getInstance().getClass(DeviceDTO.class);
      return (DeviceDTO)impl.newInstance();
    }
    catch (InstantiationException ie) {
      // impl is set by the time either exception is caught, since both come from newInstance.
      // Failures are logged as fatal and rethrown as PersistenceConfigException with the cause
      // kept.
      log.fatal("Could not instantiate " + impl.getName(), ie);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
    }
    catch (IllegalAccessException iae) {
      log.fatal("Could not instantiate " + impl.getName(), iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
    }
  }

}
