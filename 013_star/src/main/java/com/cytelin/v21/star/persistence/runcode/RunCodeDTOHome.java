/*
 * Creates RunCodeDTO objects through DTOHome: setExtension registers a replacement class for
 * RunCodeDTO, and create instantiates whatever class DTOHome reports for it through its
 * no-argument constructor.
 */
package com.cytelin.v21.star.persistence.runcode;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class RunCodeDTOHome {
  private static ILog log = LogFactory.getLog(RunCodeDTOHome.class);

  public static Class getExtension() {
    return DTOHome.getInstance().getExtension(RunCodeDTO.class);
  }

  public static void setExtension(Class extension) {
    DTOHome.getInstance().setExtension(RunCodeDTO.class, extension);
  }

  public static RunCodeDTO create() throws PersistenceConfigException {
    Class impl = null;

    try {
      // Reflection failures are logged as fatal and rethrown as PersistenceConfigException with
      // the cause attached, so callers deal with a single checked exception type.
      impl = DTOHome.getInstance().getClass(RunCodeDTO.class);
      return (RunCodeDTO)impl.newInstance();
    } catch (InstantiationException ie) {
      log.fatal("Could not instantiate " + impl.getName(), ie);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
    } catch (IllegalAccessException iae) {
      log.fatal("Could not instantiate " + impl.getName(), iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
    }
  }
}
