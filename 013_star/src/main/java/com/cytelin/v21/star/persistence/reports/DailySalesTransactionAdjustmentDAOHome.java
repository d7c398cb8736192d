/*
 * Static access point for IDailySalesTransactionAdjustmentDAO. getImplementation and
 * setImplementation read and replace the class that the shared DAOHome holds for that interface.
 * create asks DomainFactory for an instance keyed by the same interface and casts it.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * DailySalesTransactionAdjustmentDAOHome
 */
public class DailySalesTransactionAdjustmentDAOHome {

  public static Class getImplementation() {
    return DAOHome.getInstance().getImplementation(
        IDailySalesTransactionAdjustmentDAO.class);
  }

  public static void setImplementation(Class implementation) {
    DAOHome.getInstance().setImplementation(IDailySalesTransactionAdjustmentDAO.class,
        implementation);
  }

  public static IDailySalesTransactionAdjustmentDAO create() throws PersistenceConfigException {
    DomainFactory.getInstance();
    return (IDailySalesTransactionAdjustmentDAO) DomainFactory.getInstance(IDailySalesTransactionAdjustmentDAO.class);
  }
}
