/*
 * Supplies ITransactionLineService instances from DomainFactory, looked up by the interface class.
 */
package com.cytelin.v21.star.maintenance.service.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class TransactionLineServiceHome {
    public static ITransactionLineService create() throws BOException, RemoteException { 
        DomainFactory.getInstance();
        // The cast throws ClassCastException if the factory maps this key to another type.
        return(ITransactionLineService)DomainFactory.getInstance(ITransactionLineService.class);
    }
}
