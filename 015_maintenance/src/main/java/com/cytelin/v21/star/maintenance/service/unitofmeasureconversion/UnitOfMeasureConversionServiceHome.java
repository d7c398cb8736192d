/*
 * Hands out the conversion service implementation that DomainFactory returns for the
 * IUnitOfMeasureConversionService interface.
 */
package com.cytelin.v21.star.maintenance.service.unitofmeasureconversion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public final class UnitOfMeasureConversionServiceHome {
    /**
     * Returns a reference to the remote <c>UnitOfMeasureConversionService</c>.
     *
     * @throws BOException
     * @throws RemoteException
     */
    public static IUnitOfMeasureConversionService create() throws BOException, RemoteException {
        DomainFactory.getInstance();
        // If the factory returns an object that does not implement the interface, this cast throws
        // ClassCastException.
        return (IUnitOfMeasureConversionService) DomainFactory.getInstance(IUnitOfMeasureConversionService.class);
    }
}
