package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Service to access to ProductHistory service
 * 
 *  
 */
public class ProductHistoryServiceHome {


    /**
     * Create a new instance of the service
     * 
     * @return the service
     * @throws RemoteException
     * @throws BOException
     */
    public static IProductHistoryService create() throws BOException, RemoteException {
        DomainFactory.getInstance();
        // The factory result is cast to the interface. Any other object throws ClassCastException.
        return (IProductHistoryService) DomainFactory.getInstance(IProductHistoryService.class);

    }
}
