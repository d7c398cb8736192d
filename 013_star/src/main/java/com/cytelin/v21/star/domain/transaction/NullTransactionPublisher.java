/*
 * Publisher that delivers nothing: both publish methods only write their argument to the inherited
 * log at debug level and return, so callers see neither an effect nor an error.
 */
package com.cytelin.v21.star.domain.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.BusinessObject;
import com.cytelin.v21.star.persistence.transaction.TransactionDTO;

import java.rmi.RemoteException;
import java.util.Collection;

public class NullTransactionPublisher extends BusinessObject implements ITransactionPublisher {

    public NullTransactionPublisher() throws BOException, RemoteException {
    }

    public void publishTransaction(TransactionDTO transaction) throws BOException, RemoteException {
        if (log.isDebugEnabled()) {
            log.debug("Trying to publish: " + transaction);
        }
    }

    public void publishTransactions(Collection transactions) throws BOException, RemoteException {
        if (log.isDebugEnabled()) {
            log.debug("Trying to publish: " + transactions);
        }
    }

}
