package com.cytelin.v21.star.persistence.transaction;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

/**
 * Home class for TransactionMediaDAO. This returns the correct implementation.
 * @see DAOHome
 */
public class TransactionMediaDAOHome {

  /**
   * Get the Implementation class for TransactionMediaDAO.
   * @return The Implementation class for TransactionMediaDAO
   */
  public static Class getImplementation() {
    // The registry is keyed by the ITransactionMediaDAO interface, not by an implementation class.
    return DAOHome.getInstance().getImplementation(ITransactionMediaDAO.class);
  }

  /**
   * Set the implementation class for TransactionMediaDAO
   * @param implementation The Implementation class for TransactionMediaDAO
   * @see DAOHome
   */
  public static void setImplementation(Class implementation) {
    // Changes the implementation that every later create() returns.
    DAOHome.getInstance().setImplementation(ITransactionMediaDAO.class, implementation);
  }

/**
 * This method obtains a TransactionMediaDAO from the DomainFactory and returns it to the caller as the ITransactionMediaDAO interface.
 *
 * @return New instance of TransactionMediaDAO
 * @throws PersistenceConfigException If unable to instantiate an DAO for this class
 */
  public static ITransactionMediaDAO create() throws PersistenceConfigException {
    DomainFactory.getInstance();
    // The object from DomainFactory is cast to ITransactionMediaDAO. A registered class that does
    // not implement it fails here with ClassCastException.
    return  (ITransactionMediaDAO) DomainFactory.getInstance(ITransactionMediaDAO.class);
  }
}
