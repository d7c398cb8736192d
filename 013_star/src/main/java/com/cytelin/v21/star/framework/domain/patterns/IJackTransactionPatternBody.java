package com.cytelin.v21.star.framework.domain.patterns;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.technic.persistence.PersistenceException;
import com.itellium.jack.services.technic.persistence.state.Transaction;

/**
 * Callback interface for use in a Jack transaction pattern.
 */
public interface IJackTransactionPatternBody
    extends ITransactionPatternsCommonBody {

  /**
   * The transaction body, run within the given Jack transaction.
   * @param transaction The transaction to be used.
   * @return An object to be returned by pattern invocation.
   * @throws PersistenceException If there is a persistence error.
   * @throws BOException If there is a non-persistence error.
   */
  public Object invoke(Transaction transaction)
      throws PersistenceException, BOException;

  /**
   * Gets the class to pass to TransactionHome.getInstance().createTransaction().
   * @return The class.
   */
  public Class getEntityClass();

  /**
   * Gets the method name to pass to TransactionHome.getInstance().createTransaction().
   * @return The method name.
   */
  public String getMethodName();
}
