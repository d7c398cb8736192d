/*
 * Remote business-object contract with a single operation that publishes a store transaction of
 * the given integer type; StoreTransactionPublisher implements it.
 */
package com.cytelin.v21.star.domain.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IBusinessObject;

import java.rmi.RemoteException;

public interface IStoreTransactionPublisher extends IBusinessObject {
    public void publishStoreTransaction(final int transactionType)
        throws BOException, RemoteException;

}
