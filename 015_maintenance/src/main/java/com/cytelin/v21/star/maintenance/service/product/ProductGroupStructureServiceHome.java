package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Static entry point for the structure service. Each call asks DomainFactory again for an
 * instance.
 */
public class ProductGroupStructureServiceHome {


    /**
     * Create a new instance of the service
     * 
     * @return the service
     * @throws RemoteException
     * @throws BOException
     */
    public static IProductGroupStructureService create() throws BOException, RemoteException {
        DomainFactory.getInstance();
        // The factory result is cast to the interface. Any other object throws ClassCastException.
        return (IProductGroupStructureService) DomainFactory.getInstance(IProductGroupStructureService.class);
    }

}
