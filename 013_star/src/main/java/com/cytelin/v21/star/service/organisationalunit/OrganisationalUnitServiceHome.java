package com.cytelin.v21.star.service.organisationalunit;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Home for organisational unit services.
 */
public class OrganisationalUnitServiceHome {

    /**
     * Retrieve an instance of an organisational unit service.
     *
     * @return A reference to the service implementation.
     *
     * @throws BOException - if a Business Logic exception occurs
     * @throws RemoteException - if a remoting exception occurs
     */
    public static IOrganisationalUnitService create() throws BOException, RemoteException {
        DomainFactory.getInstance();
        // The implementation is resolved by interface through DomainFactory. The cast fails with
        // ClassCastException if the registered object does not implement
        // IOrganisationalUnitService.
        return (IOrganisationalUnitService) DomainFactory.getInstance(IOrganisationalUnitService.class);
    }
}
