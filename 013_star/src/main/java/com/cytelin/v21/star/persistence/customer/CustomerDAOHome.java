package com.cytelin.v21.star.persistence.customer;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class CustomerDAOHome
{
  /**
   * Returns the getInstance() implementation of the DAO interface.
   */
  public static Class getImplementation()
  {
    // Looks up the class registered for ICustomerDAO in the shared DAOHome registry.
    return DAOHome.getInstance().getImplementation( ICustomerDAO.class);
  }
  
  /**
   * Sets the getInstance() implementation of the DAO interface.
   */
  public static void setImplementation(Class clazz)
  {
    // Replaces the registered class for every caller that uses this registry.
    DAOHome.getInstance().setImplementation( ICustomerDAO.class, clazz);
  }

  /**
   * Returns the new DAO object.
   */
  public static ICustomerDAO create()
    throws PersistenceConfigException
  {
    DomainFactory.getInstance();
    // The cast assumes the factory returns an ICustomerDAO for this interface.
    return (ICustomerDAO)DomainFactory.getInstance(ICustomerDAO.class);
  }
}
