/*
 * Looks up and replaces the implementation class registered with DAOHome for ITransactionQueueDAO.
 * create does not use DAOHome; it asks DomainFactory for the ITransactionQueueDAO instance and
 * casts it.
 */
package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class TransactionQueueDAOHome
{
   public static Class getImplementation() {
      return DAOHome.getInstance().getImplementation(ITransactionQueueDAO.class);
   }

   public static void setImplementation(Class implementation) {
      DAOHome.getInstance().setImplementation(ITransactionQueueDAO.class, implementation);
   }

   public static ITransactionQueueDAO create() throws PersistenceConfigException
   {
     DomainFactory domainFactory = DomainFactory.getInstance();
     return (ITransactionQueueDAO) domainFactory.getInstance(ITransactionQueueDAO.class);
   }
}
