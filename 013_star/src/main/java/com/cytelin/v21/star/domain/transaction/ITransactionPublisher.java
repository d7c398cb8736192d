/*
 * Remote business-object contract for publishing transactions one at a time or as a collection;
 * NullTransactionPublisher implements it by only logging what it is given.
 */
package com.cytelin.v21.star.domain.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IBusinessObject;
import com.cytelin.v21.star.persistence.transaction.TransactionDTO;

import java.rmi.RemoteException;
import java.util.Collection;

public interface ITransactionPublisher extends IBusinessObject {
    void publishTransaction(TransactionDTO transaction) throws BOException, RemoteException;
    void publishTransactions(Collection transactions) throws BOException, RemoteException;
}
