/*
 * Creates CustomerAccountReadOnlyDTO objects from whatever class DTOHome has registered for that
 * type, so an extending class can be used in its place. getExtension and setExtension read and
 * change that registration on the DTOHome instance; create looks the class up and calls its
 * no-argument constructor.
 */
package com.cytelin.v21.star.persistence.readonly;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * The home object for CustomerAccountReadOnlyDTO
 */
public class CustomerAccountReadOnlyDTOHome {

  /**
   * Log for this class
   */
  private static ILog log = LogFactory.getLog(CustomerAccountReadOnlyDTOHome.class);

  /**
   * @return the Class extending CustomerAccountReadOnlyDTO
   */
  public static Class getExtension() {
    return DTOHome.getInstance().getExtension(CustomerAccountReadOnlyDTO.class);
  }

  /**
   * Sets the extension for CustomerAccountReadOnlyDTO
   */
  public static void setExtension(Class extension) {
    DTOHome.getInstance().setExtension(CustomerAccountReadOnlyDTO.class, extension);
  }

  /**
   * Creates a CustomerAccountReadOnlyDTO instance
   */
  public static CustomerAccountReadOnlyDTO create() throws PersistenceConfigException {
    Class impl = null;
    try {
      // The class is looked up on every call rather than cached here.
      impl = DTOHome.getInstance().getClass(CustomerAccountReadOnlyDTO.class);
      return (CustomerAccountReadOnlyDTO)impl.newInstance();
    } catch (InstantiationException ie) {
      // Both reflection failures are logged as fatal and rethrown as PersistenceConfigException
      // with the cause kept, so callers handle a single configuration error type.
      log.fatal("Could not instantiate " + impl.getName(), ie);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
    } catch (IllegalAccessException iae) {
      log.fatal("Could not instantiate " + impl.getName(), iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
    }
  }
}
