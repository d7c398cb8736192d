/*
 * Creates DailySalesTransactionAdjustmentDTO objects through the shared DTOHome, which maps the
 * DTO class to the class that is actually instantiated. setExtension registers a replacement class
 * and getExtension reads it back. create asks DTOHome for the mapped class and builds it through
 * its no-argument constructor. Reflection failures are logged as fatal and rethrown as
 * PersistenceConfigException.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * DailySalesTransactionAdjustmentDTOHome
 */
public class DailySalesTransactionAdjustmentDTOHome {
  // used to report any errors creating DTOs
  private static ILog log = LogFactory.getLog(DailySalesTransactionAdjustmentDTOHome.class);

  public static Class getExtension() {
    return DTOHome.getInstance().getExtension(DailySalesTransactionAdjustmentDTO.class);
  }

  public static void setExtension(Class extension) {
    DTOHome.getInstance().setExtension(DailySalesTransactionAdjustmentDTO.class, extension);
  }

  public static DailySalesTransactionAdjustmentDTO create() throws PersistenceConfigException {
   /**
    * Try to get the class from the DTOHome.
    */
    Class impl = null;
    try {
      impl = DTOHome.getInstance().getClass(DailySalesTransactionAdjustmentDTO.class);
      // Because the call is made from this class, the DTO's package-private no-argument
      // constructor is reachable. A registered extension needs a no-argument constructor that this
      // class can reach; otherwise IllegalAccessException or InstantiationException follows.
      return (DailySalesTransactionAdjustmentDTO) impl.newInstance();
    }
    catch (InstantiationException ie) {
      // impl is never null here, because only newInstance throws these two exceptions and it runs
      // after impl is assigned.
      log.fatal("Could not instantiate " + impl.getName(), ie);
      throw new PersistenceConfigException(
        "Could not instantiate " + impl.getName(), ie);
    }
    catch (IllegalAccessException iae) {
      log.fatal("Could not instantiate " + impl.getName(), iae);
      throw new PersistenceConfigException(
        "Could not instantiate " + impl.getName(), iae);
    }
  }
}
