package com.cytelin.v21.star.framework.domain.patterns;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.technic.persistence.state.Transaction;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.TransactionHome;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;

import java.rmi.RemoteException;

/**
 * The Transaction Pattern.  This is the boiler-plate code for creating a
 * transaction, adding logic, and then tidying up in the finally block (all for
 * any kind of DAO (Data Access Objects) that use TransactionContexts.)
 *
 */
public class TransactionPattern {

  /**
   * Invokes the transaction pattern.
   *
   * @param body Provides the parent object and parent name, and the body of the
   * actual method itself.
   * @return The value returned from the invoke method
   * @throws BOException If an encapsulated error occurs (the encapsulated error already logged)
   * @throws RemoteException If the body throws one.
   */
  public static Object invokeTransactionPattern(ITransactionPatternBody body)
      throws BOException, RemoteException {
    // Starts as null so the finally block skips rollback if create itself throws.
    ITransactionContext transactionContext = null;
    final ILog log = body.getLog();

    //Plug the callback into the pattern
    try {
      transactionContext = TransactionContextHome.create(body.getParentObject());
      transactionContext.begin(body.getParentName());

      //Call the callback
      Object ret = body.invoke(transactionContext);
      // The finally block still calls rollback after a successful commit, so on success the
      // context sees commit followed by rollback.
      transactionContext.commit();
      return ret;
    } catch (PersistenceConfigException ce) {
      String errorText = "Could not get an instance of a DAO";
      log.error(errorText, ce);
      throw new BOException(errorText, ce);
    } catch (PersistenceException de) {
      String errorText =
          "Could not invoke the body of this method due to an error in the persistence layer";
      log.error(errorText, de);
      throw new BOException(errorText, de);
    } finally {
      // A BOException thrown here replaces whatever is already leaving the try, whether a return
      // value or an exception.
      try {
        if (transactionContext != null) {
          transactionContext.rollback();
        }
      } catch (PersistenceException pe2) {
        String errorText =
            "Error attempting to rollback after earlier error";
        log.error(errorText, pe2);
        throw new BOException(errorText, pe2);
      }
    }
  }

  /**
   * Invokes the transaction pattern for Jack.
   *
   * @param body Provides the class, method name and body of the
   * actual method itself.
   * @return The value returned from the invoke method
   * @throws BOException If an encapsulated error occurs (the encapsulated
   * error already logged)
   */
  public static Object invokeTransactionPattern(IJackTransactionPatternBody body)
      throws BOException {
    Transaction transaction = null;
    // Set to true only once invoke returns, so any exception, checked or unchecked, makes
    // closeTransaction roll back.
    boolean commit = false;
    final ILog log = body.getLog();

    //Plug the callback into the pattern
    try {
      transaction =
          TransactionHome.getInstance().createTransaction(
              body.getEntityClass(), body.getMethodName());

      //Call the callback
      Object ret = body.invoke(transaction);
      commit = true;
      return ret;
    } catch (com.itellium.jack.services.technic.persistence.PersistenceException pe) {
      String errorText = "Error in persistence layer";
      log.error(errorText, pe);
      throw new BOException(errorText, pe);
    } finally {
      // Also runs when createTransaction threw, in which case it receives a null transaction.
      TransactionHome.getInstance().closeTransaction(transaction, commit);
    }
  }
}
