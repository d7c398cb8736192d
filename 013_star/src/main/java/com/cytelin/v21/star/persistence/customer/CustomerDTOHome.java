/*
 * Resolves through the shared DTOHome instance which class stands for CustomerDTO, and creates
 * objects of that class. setExtension stores a class under the CustomerDTO.class key and
 * getExtension reads it back, so create follows whatever DTOHome maps that key to.
 */
package com.cytelin.v21.star.persistence.customer;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class CustomerDTOHome {
  /**
   * Used only to record fatal instantiation failures in create.
   */
  private static ILog log = LogFactory.getLog(CustomerDTOHome.class);

  public static Class getExtension() {
    return DTOHome.getInstance().getExtension(CustomerDTO.class);
  }

  public static void setExtension(Class extension) {
    DTOHome.getInstance().setExtension(CustomerDTO.class, extension);
  }

  /**
   * Looks up the class and calls its no-argument constructor by reflection. Both reflective
   * failures are logged as fatal and rethrown as PersistenceConfigException with the cause
   * attached. An exception thrown by the constructor itself passes through Class.newInstance
   * unwrapped.
   */
  public static CustomerDTO create() throws PersistenceConfigException {
    Class impl = null;
    try {
      impl = DTOHome.getInstance().getClass(CustomerDTO.class);
      return (CustomerDTO)impl.newInstance();
    }
    catch (InstantiationException ie) {
      log.fatal("Could not instantiate " + impl.getName(), ie);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
    }
    catch (IllegalAccessException iae) {
      log.fatal("Could not instantiate " + impl.getName(), iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
    }
  }

}
