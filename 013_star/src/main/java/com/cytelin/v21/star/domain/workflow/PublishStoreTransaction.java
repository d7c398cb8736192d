/*
 * Workflow task that publishes a store-open or store-closed transaction. getTransactionType turns
 * the task parameters into a transaction type, and executeTask passes that type to a publisher
 * obtained from StoreTransactionPublisherHome.
 */
package com.cytelin.v21.star.domain.workflow;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.transaction.IStoreTransactionPublisher;
import com.cytelin.v21.star.domain.transaction.StoreTransactionPublisherHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.rmi.RemoteException;

public class PublishStoreTransaction implements IJavaTask
{
  public static final String STATUS_OPEN = "open";
  public static final String STATUS_CLOSED = "closed";

  protected ILog log = LogFactory.getLog(this.getClass());

  /**
   * This method actually kicks off the task execution; returns 0 on success, 1 on failure
   */
  public int executeTask(ITaskParameters parameters) throws BOException, RemoteException
  {
    try
    {
      // The publisher is created before the parameters are parsed, so failure to create it is
      // logged and returns 1 even when the parameters are also bad.
      IStoreTransactionPublisher storeTransactionPublisher = StoreTransactionPublisherHome.create();
      int transactionType = getTransactionType(parameters);

      // 1 is getTransactionType's error value, so it must stay distinct from every real
      // transaction type.
      if (transactionType==1)
      {
        return 1;
      }
      storeTransactionPublisher.publishStoreTransaction(transactionType);
      return 0;
    }
    catch (Exception e)
    {
      // Any exception from within the try, including from the publisher, is logged here and turned
      // into the failure value 1.
      log.error("Failed to publish store transaction", e);
    }

    return 1;
  }

  // Returns 61 for store open, 62 for store closed, 1 on failure
  protected int getTransactionType(ITaskParameters parameters)
  {
    String action = null;

    // First see if a parameter was passed
    if (parameters.getTaskParameters().length == 1 && parameters.getTaskParameters()[0].indexOf('=') < 0)
    {
      action = parameters.getTaskParameters()[0].toLowerCase().trim();
    }
    // See if the task is in STAR format
    if (action == null)
    {
      // STATUS_OPEN doubles as the parameter name, so the named form is "open=true" or
      // "open=<anything else>".
      action = parameters.getTaskParameter(STATUS_OPEN);
      if (action != null)
      {
        // Any value other than exactly "true", e.g. "false" or "TRUE", maps to closed.
        action = (action.equals("true") ? STATUS_OPEN : STATUS_CLOSED);
      }
    }
    if (action == null)
    {
      log.error("action param is null, returning fail value");
      return 1;
    }
    if (action.equals(STATUS_OPEN))
    {
      return 61;
    }
    else if (action.equals(STATUS_CLOSED))
    {
      return 62;
    }
    else
    {
      log.error("Store status cannot be set to "+action);
      return 1;
    }   
  }

}
