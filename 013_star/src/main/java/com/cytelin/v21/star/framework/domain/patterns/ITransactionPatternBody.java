package com.cytelin.v21.star.framework.domain.patterns;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;

/**
 * The Body of the Transaction Pattern.  This is the piece of code that will
 * be run as part of the boiler-plate initialization-transaction-logic-finalization
 * pattern.
 *
 *
 */
public interface ITransactionPatternBody
    extends ITransactionPatternsCommonBody {

  /**
   * The transaction body. Typically this would create one or more DAOs from
   * the DAO homes, and do something with them or with one or more DTOs.
   * @return An object to be returned by pattern invocation. Can be the
   * sentinel value {@link ITransactionPatternsCommonBody#NO_RETURN} if this has
   * no practical meaning for a specific pattern.
   * @param transactionContext The transaction context to be used.
   * @throws PersistenceException If there is a persistence error.
   * @throws BOException If there is a non-persistence error.
   * @throws RemoteException If there is a remote error.
   */
  public Object invoke(ITransactionContext transactionContext)
      throws PersistenceException, BOException, RemoteException;
}
