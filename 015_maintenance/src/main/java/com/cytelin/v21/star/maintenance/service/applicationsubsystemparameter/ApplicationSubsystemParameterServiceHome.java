package com.cytelin.v21.star.maintenance.service.applicationsubsystemparameter;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class ApplicationSubsystemParameterServiceHome {

    /**
     * Creates and returns an instance to the remote interface of the requested remote service : IApplicationSubsystemParameterService.
     *
     * @return an instance of IApplicationSubsystemParameterService
     * @throws com.itellium.jack.bo.BOException if one service business error clearly identified occur
     * @throws java.rmi.RemoteException for any remote error
     */
    public static IApplicationSubsystemParameterService create() throws BOException, RemoteException {
        // The result of the no-argument call is discarded. The service handed out comes from the
        // typed lookup.
        DomainFactory.getInstance();
        // This throws ClassCastException if the factory returns an object that does not implement
        // this interface.
        return (IApplicationSubsystemParameterService) DomainFactory.getInstance(IApplicationSubsystemParameterService.class);
    }
}
