package com.cytelin.v21.star.service.logon;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Factory for logon service instances
 */
public class LogonServiceHome {

    /**
     * Get an instance of the service.
     *
     * @return An instance of the service.
     */
    public static ILogonService create() throws BOException, RemoteException {

        DomainFactory.getInstance();
        Object factoryObject = DomainFactory.getInstance(ILogonService.class);
        // This cast throws ClassCastException if the factory's registered instance does not
        // implement ILogonService.
        return (ILogonService) factoryObject;
    }
}
