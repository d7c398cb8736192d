package com.cytelin.v21.star.maintenance.service.stockmovement;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public final class StockMovementServiceHome {
    /**
     * Create new instance of StockMovementService.
     *
     * @return Service object.
     * @throws com.itellium.jack.bo.BOException
     * @throws RemoteException
     */
    public static IStockMovementService create() throws BOException, RemoteException {

        DomainFactory.getInstance();
        // The cast throws ClassCastException if the factory returns an object that does not
        // implement IStockMovementService.
        return (IStockMovementService) DomainFactory.getInstance(IStockMovementService.class);
    }
}
