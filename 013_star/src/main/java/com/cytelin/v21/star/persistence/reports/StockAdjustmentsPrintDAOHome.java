/*
 * Looks up, registers and builds the IStockAdjustmentsPrintDAO implementation through the shared
 * DAOHome and DomainFactory singletons, each keyed by the interface class.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * StockAdjustmentsPrintDAOHome.
 */
public class StockAdjustmentsPrintDAOHome
{
  public static Class getImplementation()
  {
    return DAOHome.getInstance().getImplementation(IStockAdjustmentsPrintDAO.class);
  }


  public static void setImplementation(Class implementation)
  {
    // Uses the same interface key as getImplementation and create.
    DAOHome.getInstance().setImplementation(IStockAdjustmentsPrintDAO.class,implementation);
  }


  public static IStockAdjustmentsPrintDAO create() throws PersistenceConfigException
  {
    DomainFactory factory = DomainFactory.getInstance();

    // The cast throws ClassCastException if the factory returns an object that does not implement
    // IStockAdjustmentsPrintDAO.
    return (IStockAdjustmentsPrintDAO) factory.getInstance(IStockAdjustmentsPrintDAO.class);
  }
}
