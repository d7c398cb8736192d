/*
 * Asks the shared DomainHome registry, keyed by the ISuspendedTransaction interface, which class
 * to build, and lets that class be read or replaced.
 */
package com.cytelin.v21.star.domain.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DomainHome;

import java.rmi.RemoteException;

/**
 * Creates the business object configured for ISuspendedTransaction (by default SuspendedTransaction).
 */
public class SuspendedTransactionHome {

  public static ISuspendedTransaction create() throws BOException, RemoteException {
    return (ISuspendedTransaction)DomainHome.getInstance().getInstance(ISuspendedTransaction.class);
  }

  /**
   * Because the registry is shared, this changes the class that create builds for every later
   * caller.
   */
  public static void setImplementation(Class clazz) throws BOException {
    DomainHome.getInstance().setImplementation(ISuspendedTransaction.class, clazz);
  }

  public static Class getImplementation() throws BOException {
    return DomainHome.getInstance().getImplementation(ISuspendedTransaction.class);
  }
}
