package com.cytelin.v21.star.persistence.geog;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Both accessors key the DAOHome registry on IGeogRegionProdLinkDAO.class, not on
 * IGeogRegionProdGroupLinkDAO.
 */
public class GeogRegionProdLinkDAOHome
{
  /**
   * Obtain the implementation class for the DAO
   *
   * @return the implementation class
   */
  public static Class getImplementation()
  {
    return DAOHome.getInstance().getImplementation(IGeogRegionProdLinkDAO.class);
  }

  /**
   * Sets the implementation class for the DAO.
   *
   * @param implementation the implementation class
   */
  public static void setImplementation(Class implementation)
  {
    DAOHome.getInstance().setImplementation(IGeogRegionProdLinkDAO.class, implementation);
  }

  /**
   * Create an instance of the correct implementation of the DAO using a factory
   *
   * @return a new DAO
   * @throws PersistenceConfigException
   */
  public static IGeogRegionProdLinkDAO create()
  	throws PersistenceConfigException
  {
  	DomainFactory.getInstance();
    // The DAO is obtained through DomainFactory, keyed on the same interface class.
    return (IGeogRegionProdLinkDAO)DomainFactory.getInstance(IGeogRegionProdLinkDAO.class);
  }
}
