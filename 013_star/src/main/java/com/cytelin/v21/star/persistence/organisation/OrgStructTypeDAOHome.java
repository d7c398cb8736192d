package com.cytelin.v21.star.persistence.organisation;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Holds a single instance of the Organisational Structure Type domain object concrete implementation<br />
 * and instantiates it for clients.
 */
public class OrgStructTypeDAOHome
{
   /**
    * Returns the class registered for IOrgStructTypeDAO in the shared DAOHome instance.
    */
   public static Class getImplementation()
   {
      return DAOHome.getInstance().getImplementation(IOrgStructTypeDAO.class);
   }

   /**
    * Replaces the registration for every caller, since the DAOHome instance is shared.
    */
   public static void setImplementation(Class implementationClass)
   {
      DAOHome.getInstance().setImplementation(IOrgStructTypeDAO.class, implementationClass);
   }

   /**
    * Builds the DAO through DomainFactory from the class registered for IOrgStructTypeDAO.
    */
   public static IOrgStructTypeDAO create() throws PersistenceConfigException
   {
      DomainFactory.getInstance();
      return (IOrgStructTypeDAO) DomainFactory.getInstance(IOrgStructTypeDAO.class);
   }
}
