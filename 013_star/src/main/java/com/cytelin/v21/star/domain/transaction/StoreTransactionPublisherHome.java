/*
 * Static access point for IStoreTransactionPublisher. create asks the DomainHome singleton for an
 * instance of whichever class is registered for that interface, and setImplementation and
 * getImplementation change or read that registration.
 */
package com.cytelin.v21.star.domain.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DomainHome;

import java.rmi.RemoteException;

public class StoreTransactionPublisherHome {

  //-------------------------------------------------------------------------
  // INSTANCE CREATION
  //-------------------------------------------------------------------------

  public static IStoreTransactionPublisher create() throws BOException, RemoteException {
    // The returned object is cast, so anything DomainHome returns that does not implement
    // IStoreTransactionPublisher fails here with ClassCastException.
    return (IStoreTransactionPublisher)DomainHome.getInstance().getInstance(IStoreTransactionPublisher.class);
  }

  //-------------------------------------------------------------------------
  // IMPLEMENTATION MANAGEMENT
  //-------------------------------------------------------------------------

  public static void setImplementation(Class clazz) throws BOException {
    DomainHome.getInstance().setImplementation(IStoreTransactionPublisher.class, clazz);
  }

  public static Class getImplementation() throws BOException {
    return DomainHome.getInstance().getImplementation(IStoreTransactionPublisher.class);
  }

}
