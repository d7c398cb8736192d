/*
 * Static gateway to the DAOHome registry for ITransactionPublishDAO: it reads or replaces the
 * implementation class registered for that interface, and create asks DAOHome for an instance and
 * casts it to the interface.
 */
package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class TransactionPublishDAOHome
{
   public static Class getImplementation() {
      return DAOHome.getInstance().getImplementation(ITransactionPublishDAO.class);
   }

   public static void setImplementation(Class implementation) {
      DAOHome.getInstance().setImplementation(ITransactionPublishDAO.class, implementation);
   }

   public static ITransactionPublishDAO create() throws PersistenceConfigException
   {
      return (ITransactionPublishDAO) (DAOHome.getInstance().createInstance(ITransactionPublishDAO.class));
   }
}
