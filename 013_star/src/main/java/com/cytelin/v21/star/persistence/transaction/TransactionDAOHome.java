package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * General Transaction DAO Home Class
 */
public class TransactionDAOHome  {

   public TransactionDAOHome() {
   }

   /**
    * getImplementation Method. Calls
    * <code>DAOHome.getImplementation(ITransactionDAO.class)</code>
    *
    * @return Class The Transaction DAO implementation
    * @see com.cytelin.v21.star.framework.persistence.DAOHome#getImplementation(Class)
    */
   public static Class getImplementation() {

      // Returns the class registered for ITransactionDAO in the shared DAOHome. A
      // setImplementation call changes it for every caller.
      return DAOHome.getInstance().getImplementation(ITransactionDAO.class);
   }

   /**
    * setImplementation Method. Calls
    * <code>DAOHome.setImplementation(ITransactionDAO.class, impl)</code>
    *
    * @param  impl The Transaction DAO implementation
    * @see com.cytelin.v21.star.framework.persistence.DAOHome#setImplementation(Class,Class)
    */
   public static void setImplementation(Class impl) {

      DAOHome.getInstance().setImplementation(
            ITransactionDAO.class, impl);
   }

   /**
    * create Method.
    *
    * @return ITransactionDAO an instance of ITransactionDAO
    */
   public static ITransactionDAO create()
      throws PersistenceConfigException {

      // This is called for its effect only; the returned factory is discarded before the typed
      // lookup.
      DomainFactory.getInstance();

      // If the registered class does not implement ITransactionDAO, this cast throws
      // ClassCastException.
      return (ITransactionDAO)DomainFactory.getInstance(ITransactionDAO.class);
   }

}
