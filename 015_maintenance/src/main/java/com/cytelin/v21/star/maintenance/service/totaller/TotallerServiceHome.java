package com.cytelin.v21.star.maintenance.service.totaller;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * TotallerServiceHome.
 * 
 */
public class TotallerServiceHome {
    /**
     * Factory method.
     * 
     * @return A new instance of the ITotallerService interface.
     * 
     * @throws BOException for all business object exceptions
     * @throws RemoteException if a remote connection error occurs
     * 
     */
    public static ITotallerService create() throws BOException, RemoteException {
        DomainFactory.getInstance();
        // The cast relies on DomainFactory returning an ITotallerService for this class key. A
        // mismatched registration fails here with ClassCastException.
        return (ITotallerService) DomainFactory
            .getInstance(ITotallerService.class);
    }
}
