package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * This class implements a proxy to the concrete implementation of a DAO.
 *
 */
public class SolPuopLinkDAOHome
{
  /**
   * Gets the class registered as the implementation of ISolPuopLinkDAO.
   *
   * @return class implementing ISolPuopLinkDAO
   */
  public static Class getImplementation()
  {
    return DAOHome.getInstance().getImplementation(ISolPuopLinkDAO.class);
  }

  /**
   * Sets the implementation class of ISolPuopLinkDAO.
   *
   * @param daoHome class that implements ISolPuopLinkDAO.
   */
  public static void setImplementation(Class daoHome)
  {
    DAOHome.getInstance().setImplementation(ISolPuopLinkDAO.class, daoHome);
  }

  /**
   * Creates an implementation of a DAO using a concreate implementation of the
   * DAOHome.
   *
   * @return DAO implementation.
   * @throws PersistenceConfigException  configuration error.
   */
  public static ISolPuopLinkDAO create() throws PersistenceConfigException
  {
    // The factory instance is fetched once, with its result unused, before the typed lookup.
    DomainFactory.getInstance();
    // The cast fails if the registered implementation does not implement ISolPuopLinkDAO.
    return (ISolPuopLinkDAO)DomainFactory.getInstance(ISolPuopLinkDAO.class);
  }
}
