/*
 * Creates each transaction line with new instead of going through DomainHome, so there is no
 * implementation to swap.
 */
package com.cytelin.v21.star.domain.transaction;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Creates the transaction line business object.
 */
public class TransactionLineHome {

  public static ITransactionLine create() throws BOException, RemoteException {
    return new TransactionLine();
  }
}
