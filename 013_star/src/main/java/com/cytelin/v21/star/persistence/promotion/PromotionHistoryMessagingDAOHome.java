/*
 * Static facade over the DAOHome singleton, keyed by the IPromotionHistoryMessagingDAO interface.
 * setImplementation changes what later calls to create build, and create casts whatever instance
 * DAOHome returns to that interface.
 */
package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class PromotionHistoryMessagingDAOHome {
  public static Class getImplementation() {
    return DAOHome.getInstance().getImplementation(IPromotionHistoryMessagingDAO.class);
  }

  public static void setImplementation(Class implementation) {
    DAOHome.getInstance().setImplementation(IPromotionHistoryMessagingDAO.class, implementation);
  }

  public static IPromotionHistoryMessagingDAO create() throws PersistenceConfigException {
    return (IPromotionHistoryMessagingDAO) DAOHome.getInstance().createInstance(IPromotionHistoryMessagingDAO.class);
  }
}
