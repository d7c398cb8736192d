package com.cytelin.v21.star.maintenance.service.taxgroup;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class TaxGroupServiceHome {

    /**
     * Home entry point for the TaxGroupService Service.
     * @return ITaxGroupService
     * @throws BOException
     * @throws RemoteException
     */
    static public ITaxGroupService create()
            throws BOException, RemoteException {
        // This return value is discarded. The service handed back comes from the typed lookup on
        // the next line.
        DomainFactory.getInstance();
        return (ITaxGroupService) DomainFactory.getInstance(ITaxGroupService.class);
    }
}
