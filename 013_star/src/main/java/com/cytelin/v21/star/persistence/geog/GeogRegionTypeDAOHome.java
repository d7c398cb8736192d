/*
 * Static access point for IGeogRegionTypeDAO: the implementation class is read and set through the
 * shared DAOHome registry. create gets an instance from DomainFactory, after first calling the
 * no-argument getInstance and discarding its result.
 */
package com.cytelin.v21.star.persistence.geog;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class GeogRegionTypeDAOHome
{
  public static Class getImplementation()
  {
    return DAOHome.getInstance().getImplementation(IGeogRegionTypeDAO.class);
  }

  public static void setImplementation(Class implementation)
  {
    DAOHome.getInstance().setImplementation(IGeogRegionTypeDAO.class, implementation);
  }

  public static IGeogRegionTypeDAO create() throws PersistenceConfigException
  {
    DomainFactory.getInstance();
    return (IGeogRegionTypeDAO) DomainFactory.getInstance(IGeogRegionTypeDAO.class);
  }
}
