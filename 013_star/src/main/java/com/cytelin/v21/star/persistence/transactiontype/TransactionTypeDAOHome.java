/*
 * Static access point for the ITransactionTypeDAO implementation: getImplementation and
 * setImplementation read and register the class held by the shared DAOHome under the interface
 * key, while create asks DomainFactory for an instance of that interface.
 */
package com.cytelin.v21.star.persistence.transactiontype;

import com.cytelin.v21.star.framework.persistence.DAOHome;
import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;

public class TransactionTypeDAOHome {

  public static java.lang.Class getImplementation() {
    return DAOHome.getInstance().getImplementation(ITransactionTypeDAO.class);
  }

  public static void setImplementation(java.lang.Class c) {
    DAOHome.getInstance().setImplementation(ITransactionTypeDAO.class, c);
  }

  public static ITransactionTypeDAO create() throws PersistenceConfigException {
    DomainFactory.getInstance();
    return (ITransactionTypeDAO)DomainFactory.getInstance(ITransactionTypeDAO.class);
  }

}
