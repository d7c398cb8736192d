package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/** 
 * Provides access to the factory method for
 * obtaining an instance 
 * corresponding to the IPackSizeDAO interface
 *
 */
public class PackSizeDAOHome
{
  /**
   * Gets the default implementation for the
   * <code>IPackSizeDAO</code> business domain interface.
   *
   * @return Class  the <code>IPackSizeDAO</code> 
   *         implementation.
   */
  public static Class getImplementation()
  {
    // Looked up in the shared DAOHome instance, keyed by the IPackSizeDAO interface class.
    return DAOHome.getInstance().getImplementation(IPackSizeDAO.class);
  }

  /***************************************************************
   * Use this method to set a new default implementation for the
   * <code>IPackSizeDAO</code> business domain interface.
   *
   * @param implementation  the new default implementation for the
   *                        <code>IPackSizeDAO</code> business domain interface.
   **************************************************************/
  public static void setImplementation(Class implementation)
  {
    // Replaces the mapping held by the shared DAOHome instance, so it changes what later lookups
    // for IPackSizeDAO return.
    DAOHome.getInstance().setImplementation(IPackSizeDAO.class, implementation);
  }

  /*******************************************************************
   * Use this method to create an instance of an implementation of the
   * <code>IPackSizeDAO</code> business domain interface.
   *
   * @return IPackSizeDAO an instance of the default implementation's 
   *         interface for the <code>IPackSizeDAO</code> business
   *         domain interface.
   * 
   * @throws PersistenceConfigException thrown if any failure occurs 
   *         during runtime
   ********************************************************************/
  public static IPackSizeDAO create()
    throws PersistenceConfigException
  {
    // The result of this call is discarded. The instance looked up by interface class on the next
    // line is what gets returned, cast to IPackSizeDAO.
    DomainFactory.getInstance();
    return (IPackSizeDAO) DomainFactory.getInstance(IPackSizeDAO.class);
  }
}
