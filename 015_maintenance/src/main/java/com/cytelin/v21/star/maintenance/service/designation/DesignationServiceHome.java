package com.cytelin.v21.star.maintenance.service.designation;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Creates the Designation service that the application
 * should use to access and work with designation information.
 *
 */
public class DesignationServiceHome {
    public DesignationServiceHome() {
    }

    /**
     * Method to create the service
     *
     * @return IDesignationService service
     * @throws BOException
     * @throws RemoteException
     */
    public static IDesignationService create() throws BOException, RemoteException {
        // make sure the repository is initialised
        DomainFactory.getInstance();

        // Must follow the initialising call above. Callers depend only on IDesignationService, and
        // the cast relies on the factory registering an implementation for that interface.
        return (IDesignationService) DomainFactory.getInstance(IDesignationService.class);
    }
}
