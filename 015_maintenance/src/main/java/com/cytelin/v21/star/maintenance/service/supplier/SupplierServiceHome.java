/*
 * Obtains the supplier service from the domain factory, looked up by the ISupplierService
 * interface and cast to that type.
 */
package com.cytelin.v21.star.maintenance.service.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Creates the Supplier service.
 *
 */
public class SupplierServiceHome {
    public static ISupplierService create() throws BOException, RemoteException {
        DomainFactory.getInstance();
        // If the factory returns an object of another type, the cast throws ClassCastException.
        return (ISupplierService) DomainFactory.getInstance(ISupplierService.class);
    }
}
