/*
 * A static factory that hands out the stock movement type service. It asks the domain factory for
 * the object registered under the service interface and casts it to that interface.
 */
package com.cytelin.v21.star.maintenance.service.stockmovementtype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public final class StockMovementTypeServiceHome {
    /**
     * Create new instance of StockMovementTypeService.
     *
     * @return Service object.
     * @throws com.itellium.jack.bo.BOException
     * @throws RemoteException
     */
    public static IStockMovementTypeService create() throws BOException, RemoteException {

        DomainFactory.getInstance();
        return (IStockMovementTypeService) DomainFactory.getInstance(IStockMovementTypeService.class);
    }
}
