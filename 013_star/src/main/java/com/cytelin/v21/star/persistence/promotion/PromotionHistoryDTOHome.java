/*
 * Exposes static access to the shared DTOHome singleton, keyed by PromotionHistoryDTO.class, so
 * callers can register an extension class and get new instances of whichever class is registered.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.DTOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PromotionHistoryDTOHome {
  private static ILog log = LogFactory.getLog(PromotionHistoryDTOHome.class);

  public static Class getExtension() {
    return DTOHome.getInstance().getExtension(PromotionHistoryDTO.class);
  }

  /**
   * Changes the registry shared by every caller, so all later create calls use the new extension.
   */
  public static void setExtension(Class extension) {
    DTOHome.getInstance().setExtension(PromotionHistoryDTO.class, extension);
  }

  /**
   * Resolves the class through DTOHome, then instantiates it reflectively. Both reflection
   * failures are logged as fatal and rethrown as PersistenceConfigException wrapping the cause.
   */
  public static PromotionHistoryDTO create() throws PersistenceConfigException {
    Class impl = null;

    try {
      impl = DTOHome.getInstance().getClass(PromotionHistoryDTO.class);
      return (PromotionHistoryDTO) impl.newInstance();
    } catch (InstantiationException ie) {
      log.fatal("Could not instantiate " + impl.getName(), ie);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), ie);
    } catch (IllegalAccessException iae) {
      log.fatal("Could not instantiate " + impl.getName(), iae);
      throw new PersistenceConfigException("Could not instantiate " + impl.getName(), iae);
    }
  }
}
