package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * SelTemplateDAOHome provides convenient access to the ISelTemplateDAO implementation.
 */
public class SelTemplateDAOHome
  {
    /**
     * The implementation class that is to be returned for a call to create() ...
     */
    public static Class getImplementation()
    {
      // The implementation is registered under the ISelTemplateDAO interface class, so this getter
      // and setImplementation share one registry entry.
      return DAOHome.getInstance().getImplementation(ISelTemplateDAO.class);
    }
    
    /**
     * Sets the implementation class that is to be returned for a call to create() ...
     */
    public static void setImplementation(Class impl)
    {
      DAOHome.getInstance().setImplementation(ISelTemplateDAO.class, impl);
    }

    /**
     * Creates and initializes a DAO implementation instance.
     * 
     * @return a SelTemplateDAO instance
     * @throws PersistenceConfigException
     *           when unable to create an implementation instance
     */
    public static ISelTemplateDAO create()
      throws PersistenceConfigException
    {
      // Make sure the factory is initialized first
      DomainFactory.getInstance(); 
      
      // The result is cast, so a registered class that does not implement ISelTemplateDAO fails
      // here with a ClassCastException.
      return (ISelTemplateDAO) DomainFactory.getInstance(ISelTemplateDAO.class);
    }
  }
