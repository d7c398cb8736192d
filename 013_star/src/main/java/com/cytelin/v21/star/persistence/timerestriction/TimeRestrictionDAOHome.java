/*
 * Static helpers that read, register and create the ITimeRestrictionDAO implementation through the
 * shared DAOHome and DomainFactory singletons, keyed by the interface class.
 */
package com.cytelin.v21.star.persistence.timerestriction;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class TimeRestrictionDAOHome
{
  public static Class getImplementation()
  {
    return DAOHome.getInstance().getImplementation(ITimeRestrictionDAO.class);
  }

  public static void setImplementation(Class implementation)
  {
    DAOHome.getInstance().setImplementation(ITimeRestrictionDAO.class, implementation);
  }

  public static ITimeRestrictionDAO create() throws PersistenceConfigException
  {
    DomainFactory.getInstance();
    // The result of the argument-less call above is discarded, and this cast requires the object
    // registered for the interface to implement it.
    return (ITimeRestrictionDAO) DomainFactory.getInstance(ITimeRestrictionDAO.class);
  }
}
