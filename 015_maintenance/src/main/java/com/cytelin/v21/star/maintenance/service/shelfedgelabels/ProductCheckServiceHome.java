/*
 * Looks up the IProductCheckService implementation through DomainFactory for callers outside the
 * service class.
 */
package com.cytelin.v21.star.maintenance.service.shelfedgelabels;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Service Home.
 */
public class ProductCheckServiceHome {

    public static IProductCheckService create() throws BOException,
            RemoteException {
        // Runs before the typed lookup; its return value is ignored.
        DomainFactory.getInstance();
        return (IProductCheckService) DomainFactory
                .getInstance(IProductCheckService.class);
    }
}
