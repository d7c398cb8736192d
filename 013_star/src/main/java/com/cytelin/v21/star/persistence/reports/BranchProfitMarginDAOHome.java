/*
 * Gives static access to the IBranchProfitMarginDAO implementation. getImplementation and
 * setImplementation read and replace the class registered with the DAOHome singleton, and create
 * obtains an instance of the interface from the DomainFactory singleton.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class BranchProfitMarginDAOHome
{
   /**
    * Gets current implementation class.
    */
   public static Class getImplementation()
   {
      return DAOHome.getInstance().getImplementation(IBranchProfitMarginDAO.class);
   }

   /**
    * Registers another concrete class.
    */
   public static void setImplementation(Class aImplementation)
   {
      DAOHome.getInstance().setImplementation(
         IBranchProfitMarginDAO.class,
         aImplementation);
   }

   /**
    * Creates an instance of the DAO.
    */ 
   public static IBranchProfitMarginDAO create()
      throws PersistenceConfigException
   {
      return (IBranchProfitMarginDAO)
         DomainFactory.getInstance().getInstance(IBranchProfitMarginDAO.class);
   }

}
