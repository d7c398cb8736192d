package com.cytelin.v21.star.persistence.promotion;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * DAO Home for PromotionSets
 *
 */
public class PromotionSetDAOHome
{
   /**
    * Get the Class for this DAO.
    * <p> Returns the Class for the implementation of IPromotionSetDAO present in the Home (if any).
    *
    * @return The Implementation
    */
   static public Class getImplementation()
   {
      // Implementations are registered per interface, keyed by IPromotionSetDAO.class. The result
      // is whatever was last set, if anything.
      return DAOHome.getInstance().getImplementation(IPromotionSetDAO.class);
   }

   /**
    * Set the implementation for this DAO.
    * <p> Registers the class which implements IPromotionSetDAO in the Home.
    *
    * @param implementationClass The Class of the implementation of IPromotionSetDAO
    */
   static public void setImplementation(Class implementationClass)
   {
      DAOHome.getInstance().setImplementation(IPromotionSetDAO.class, implementationClass);
   }

   /**
    * Create a PromotionSet DAO.
    * <p> Creates an instance of IPromotionSetDAO. This can be used to invoke the interface's methods.
    *
    * @return The implementation instance
    */
   public static IPromotionSetDAO create()
      throws PersistenceConfigException
   {
      DomainFactory.getInstance();
      // The cast requires the factory's object for this interface to implement IPromotionSetDAO.
      return (IPromotionSetDAO)DomainFactory.getInstance(IPromotionSetDAO.class);
   }
}
