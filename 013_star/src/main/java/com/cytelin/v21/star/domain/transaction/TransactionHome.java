/*
 * Builds ITransaction objects through the shared DomainHome registry, which maps the interface to
 * the class to create.
 */
package com.cytelin.v21.star.domain.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DomainHome;

import java.rmi.RemoteException;

/**
 * Creates the business object configured for ITransaction (by default Transaction).
 */
public class TransactionHome {

  public static ITransaction create() throws BOException, RemoteException {
    return (ITransaction)DomainHome.getInstance().getInstance(ITransaction.class);
  }

  /**
   * Later create calls instantiate the class set here, for every caller of the shared registry.
   */
  public static void setImplementation(Class clazz) throws BOException {
    DomainHome.getInstance().setImplementation(ITransaction.class, clazz);
  }

  public static Class getImplementation() throws BOException {
    return DomainHome.getInstance().getImplementation(ITransaction.class);
  }
}
