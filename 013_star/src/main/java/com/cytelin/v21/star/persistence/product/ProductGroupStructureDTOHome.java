/*
 * Creates ProductGroupStructureDTO objects by asking the shared DTOHome which class to
 * instantiate, and lets callers read or replace that registered extension class through
 * getExtension and setExtension.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class ProductGroupStructureDTOHome {
  private static ILog log = LogFactory.getLog(ProductGroupStructureDTOHome.class);

  public static Class getExtension() {
    return DTOHome.getInstance().getExtension(ProductGroupStructureDTO.class);
  }

  public static void setExtension(Class extension) {
    DTOHome.getInstance().setExtension(ProductGroupStructureDTO.class, extension);
  }

  /**
   * Calls the no-argument constructor of the class DTOHome.getClass returns and casts the result
   * to ProductGroupStructureDTO. Reflection failures are logged as fatal and rethrown as
   * PersistenceConfigException with the cause attached.
   */
  public static ProductGroupStructureDTO create() throws PersistenceConfigException {
    Class impl = null;
    try {
      impl = DTOHome.getInstance().getClass(ProductGroupStructureDTO.class);
      return (ProductGroupStructureDTO) impl.newInstance();
    } catch (InstantiationException ie) {
      log.fatal("Could not instantiate " + impl.getName(), ie);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
    } catch (IllegalAccessException iae) {
      log.fatal("Could not instantiate " + impl.getName(), iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
    }
  }

}
