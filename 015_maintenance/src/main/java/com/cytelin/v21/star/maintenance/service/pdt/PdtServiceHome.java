package com.cytelin.v21.star.maintenance.service.pdt;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Provides access to implementations of {@link IPdtService}
 * Company specific implementations of persistence mechanisms for PDT management.
 */
public class PdtServiceHome {

    /**
     * Provides an instance of the {@link IPdtService} implementation.
     * @return an instance of the {@link IPdtService} implementation
     * @throws BOException the BOException
     * @throws RemoteException the RemoteException
     */
    public static IPdtService create() throws BOException, RemoteException {
        DomainFactory.getInstance();
        return (IPdtService) DomainFactory.getInstance(IPdtService.class);
    }
}
