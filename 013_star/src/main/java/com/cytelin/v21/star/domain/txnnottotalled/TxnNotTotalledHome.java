package com.cytelin.v21.star.domain.txnnottotalled;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Factory for <code>TxnNotTotalled</code>.
 * 
 */
public class TxnNotTotalledHome {

  /**
   * Returns an instance of a <code>TxnNotTotalled</code>.
   * 
   * @return an instance of a <code>TxnNotTotalled</code>.
   * @throws BOException
   *             if an error occurs
   * @throws RemoteException
   */
  public static ITxnNotTotalled create() throws BOException, RemoteException {
    // Returns a new instance on every call; nothing is cached or shared between callers.
    return new TxnNotTotalled();
  }
}
