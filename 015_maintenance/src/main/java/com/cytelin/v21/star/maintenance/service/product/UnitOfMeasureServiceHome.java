package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Business service home for UnitOfMeasureService
 *
 */
public class UnitOfMeasureServiceHome {

    /**
     * Create a IUnitOfMeasureService
     *
     * @return IUnitOfMeasureService business service wrapper
     */
    public static IUnitOfMeasureService create() throws BOException, RemoteException {
        // The no-argument call's result is ignored. It runs before the typed lookup, in the same
        // order as the other homes.
        DomainFactory.getInstance();
        // The cast requires the factory to return an IUnitOfMeasureService for this class key.
        return (IUnitOfMeasureService)
        DomainFactory.getInstance(IUnitOfMeasureService.class);
    }
}
