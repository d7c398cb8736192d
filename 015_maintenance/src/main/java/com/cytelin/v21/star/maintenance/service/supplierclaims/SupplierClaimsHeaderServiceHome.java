package com.cytelin.v21.star.maintenance.service.supplierclaims;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Static factory for the header service.
 */
public class SupplierClaimsHeaderServiceHome {

    /**
     * Utility constructor
     */
    public SupplierClaimsHeaderServiceHome() {}

    /**
     * Get an instance of the Supplier Claims Header Service.
     *
     * @return an instance of a Supplier Claims Header service.
     * @throws BOException
     * @throws RemoteException
     */
    public static ISupplierClaimsHeaderService create() throws BOException, RemoteException {
        // The no-argument call is made only for its effect, and its result is discarded.
        DomainFactory.getInstance();
        // The cast holds only if the factory maps the interface to an implementation of it.
        return (ISupplierClaimsHeaderService) DomainFactory.getInstance(ISupplierClaimsHeaderService.class);
    }
}
