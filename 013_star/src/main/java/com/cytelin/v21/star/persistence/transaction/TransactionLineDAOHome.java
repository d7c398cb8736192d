package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * General Transaction Line DAO Home Class
 */
public class TransactionLineDAOHome  {

   public TransactionLineDAOHome() {
   }

   /**
    * getImplementation Method. Calls
    * <code>DAOHome.getImplementation(ITransactionLineDAO.class)</code>
    *
    * @return Class The Transaction Line DAO implementation
    * @see com.cytelin.v21.star.framework.persistence.DAOHome#getImplementation(Class)
    */
   public static Class getImplementation() {

      // Returns the class registered for ITransactionLineDAO in the shared DAOHome. It is changed
      // for all callers by setImplementation.
      return DAOHome.getInstance().getImplementation(ITransactionLineDAO.class);
   }

   /**
    * setImplementation Method. Calls
    * <code>DAOHome.setImplementation(ITransactionLineDAO.class, impl)</code>
    *
    * @param  impl The Transaction Line DAO implementation
    * @see com.cytelin.v21.star.framework.persistence.DAOHome#setImplementation(Class,Class)
    */
   public static void setImplementation(Class impl) {

      // This replaces the registration for every later create() call.
      DAOHome.getInstance().setImplementation(
            ITransactionLineDAO.class, impl);
   }

   /**
    * create Method.
    *
    * @return ITransactionLineDAO an instance of ITransactionLineDAO
    */
   public static ITransactionLineDAO create()
      throws PersistenceConfigException {

      // This is called for its effect only; the returned factory is discarded before the typed
      // lookup.
      DomainFactory.getInstance();

      // If the registered class does not implement ITransactionLineDAO, this cast throws
      // ClassCastException.
      return (ITransactionLineDAO)DomainFactory.getInstance(ITransactionLineDAO.class);
   }
}
