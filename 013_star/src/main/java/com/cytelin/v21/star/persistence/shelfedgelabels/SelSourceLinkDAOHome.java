package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * SelSourceLinkDAOHome provides convenient access to the ISelSourceLinkDAO implementation.
 */
public class SelSourceLinkDAOHome
  {
    /**
     * The implementation class that is to be returned for a call to create() ...
     */
    public static Class getImplementation()
    {
      // The implementation is registered under the ISelSourceLinkDAO interface class, so this
      // getter and setImplementation share one registry entry.
      return DAOHome.getInstance().getImplementation(ISelSourceLinkDAO.class);
    }
    
    /**
     * Sets the implementation class that is to be returned for a call to create() ...
     */
    public static void setImplementation(Class impl)
    {
      DAOHome.getInstance().setImplementation(ISelSourceLinkDAO.class, impl);
    }

    /**
     * Creates and initializes a DAO implementation instance.
     * 
     * @return a SelSourceLinkDAO instance
     * @throws PersistenceConfigException
     *           when unable to create an implementation instance
     */
    public static ISelSourceLinkDAO create()
      throws PersistenceConfigException
    {
      // Make sure the factory is initialized first
      DomainFactory.getInstance(); 
      
      // The result is cast, so a registered class that does not implement ISelSourceLinkDAO fails
      // here with a ClassCastException.
      return (ISelSourceLinkDAO) DomainFactory.getInstance(ISelSourceLinkDAO.class);
    }
  }
