package com.cytelin.v21.star.domain.transactiontype;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Factory for <code>TransactionType</code>.
 * 
 */
public class TransactionTypeHome {

  /**
   * Returns an instance of a <code>TransactionType</code>.
   * 
   * @return an instance of a <code>TransactionType</code>.
   * @throws BOException
   *             if an error occurs
   * @throws RemoteException
   */
  public static ITransactionType create() throws BOException, RemoteException {
    // Returns a new instance on every call; nothing is cached or shared between callers.
    return new TransactionType();
  }
}
