package com.cytelin.v21.star.maintenance.service.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * SuspendedTransactionServiceHome.  Provides a way to create
 * a new ISuspendedTransactionService instance
 *
 */
public class SuspendedTransactionServiceHome {

    /**
     * Factory method
     *
     * @throws BOException
     * @throws RemoteException - thrown by implemented interface
     */
    public static ISuspendedTransactionService create() throws BOException, RemoteException {
        DomainFactory.getInstance();
        // Casts the DomainFactory lookup for the interface class. A registration of another type
        // fails on this line with ClassCastException.
        return (ISuspendedTransactionService) DomainFactory
            .getInstance(ISuspendedTransactionService.class);
    }
}
