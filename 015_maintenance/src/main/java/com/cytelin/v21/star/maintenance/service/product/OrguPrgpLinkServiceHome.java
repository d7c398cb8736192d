package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Helper class to gain access to the servicing of the orgu prgp link services
 */
public class OrguPrgpLinkServiceHome {

    /**
     * Creates an IOrguPrgpLinkService  object
     *
     * @return IOrguPrgpLinkService object
     * @throws BOException bo exception
     * @throws java.rmi.RemoteException remote exception
     */
    public static IOrguPrgpLinkService create() throws BOException, RemoteException {
        // The result of this no-argument call is not used, and only the typed lookup below is
        // returned.
        DomainFactory.getInstance();
        // Whatever the factory holds for IOrguPrgpLinkService must implement that interface, or
        // this cast throws ClassCastException.
        return (IOrguPrgpLinkService) DomainFactory.getInstance(IOrguPrgpLinkService.class);
    }
}
