package com.cytelin.v21.star.service.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.service.ServiceHome;

import java.rmi.RemoteException;

/**
 * Home interface for the TransactionService service implementation.
 */
public class TransactionServiceHome {

    /**
     * Creates a new ITransactionService instance.
     *
     * @return A new ITransactionService instance.
     *
     * @throws BOException if an error occurs
     * @throws RemoteException for remoting errors.
     */
    public static ITransactionService create() throws BOException, RemoteException {
        // The implementation is resolved through ServiceHome by interface. The cast fails if the
        // registered object does not implement ITransactionService.
        return (ITransactionService) ServiceHome.getServiceObject(ITransactionService.class);
    }
}
