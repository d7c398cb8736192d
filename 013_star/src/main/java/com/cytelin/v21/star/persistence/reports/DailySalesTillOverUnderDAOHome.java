/*
 * Gives static access to IDailySalesTillOverUnderDAO: it reads or replaces the implementation
 * class registered with DAOHome and gets an instance from DomainFactory.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * A utility class for obtaining instances of the DAO objects
 */
public class DailySalesTillOverUnderDAOHome
{
  public static Class getImplementation()
  {
    return DAOHome.getInstance().getImplementation(IDailySalesTillOverUnderDAO.class);
  }

  public static void setImplementation(Class daoClass)
  {
    DAOHome.getInstance().setImplementation(IDailySalesTillOverUnderDAO.class, daoClass);
  }

  public static IDailySalesTillOverUnderDAO create()
    throws PersistenceConfigException
  {
    DomainFactory.getInstance();
    // Configuration failures come up as PersistenceConfigException. The result is cast, so a
    // registered class that does not implement the interface fails with ClassCastException.
    return (IDailySalesTillOverUnderDAO) DomainFactory.getInstance(IDailySalesTillOverUnderDAO.class);
  }
}
