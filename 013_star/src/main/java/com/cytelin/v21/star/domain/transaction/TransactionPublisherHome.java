/*
 * Hands out ITransactionPublisher objects through the shared DomainHome registry, which maps the
 * interface to the class to instantiate. setImplementation changes that class for every later
 * create call.
 */
package com.cytelin.v21.star.domain.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DomainHome;

import java.rmi.RemoteException;

/**
 * Creates the transaction publisher configured for ITransactionPublisher.
 */
public class TransactionPublisherHome {

  /**
   * Each call asks the registry for an instance.
   */
  public static ITransactionPublisher create() throws BOException, RemoteException {
    return (ITransactionPublisher)DomainHome.getInstance().getInstance(ITransactionPublisher.class);
  }

  public static void setImplementation(Class clazz) throws BOException {
    DomainHome.getInstance().setImplementation(ITransactionPublisher.class, clazz);
  }

  public static Class getImplementation() throws BOException {
    return DomainHome.getInstance().getImplementation(ITransactionPublisher.class);
  }
}
