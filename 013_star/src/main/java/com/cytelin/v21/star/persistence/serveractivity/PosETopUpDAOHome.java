package com.cytelin.v21.star.persistence.serveractivity;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Static facade with no instances. DAOHome records which class is bound to IPosETopUpDAO, and
 * DomainFactory builds the instances.
 */
public class PosETopUpDAOHome
{

   /**
    * Get the current implementation of PosETopUpDAO
    * 
    * @return Class Implements POSETOPUPDAO
    */
   public static Class getImplementation()
   {
      return DAOHome.getInstance().getImplementation(IPosETopUpDAO.class);

   }

   /**
    * Set the class to be used to implement PosETopUpDAO
    * 
    * @param classImplementation --
    *           class implementing this interface.
    */
   public static void setImplementation(Class classImplementation)
   {
      // The new binding affects every later caller that goes through DAOHome.getInstance(), not
      // just this one.
      DAOHome.getInstance().setImplementation(IPosETopUpDAO.class, classImplementation);
   }

   /**
    * creates a IPosETopUpDAO object through the DomainFactory.
    * 
    * @return IPosETopUpDAO implementation.
    * @exception can
    *               throw PersistenceConfigException.
    */
   public static IPosETopUpDAO create() throws com.cytelin.v21.star.framework.persistence.PersistenceConfigException
   {
      DomainFactory domainFactory = DomainFactory.getInstance();
      // The cast throws ClassCastException if the bound class does not implement IPosETopUpDAO.
      return (IPosETopUpDAO) domainFactory.getInstance(IPosETopUpDAO.class);
   }

}
