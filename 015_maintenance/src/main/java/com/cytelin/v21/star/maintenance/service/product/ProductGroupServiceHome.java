package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Convenience home class for the IProductGroupService. 
 * Boilerplate code
 */
public class ProductGroupServiceHome {
    
    /**
     * Gets the instance of product group service.
     * 
     * @return IProductGroupService instance
     * 
     * @throws BOException the BO exception
     * @throws RemoteException the remote exception
     */
    public static IProductGroupService create() throws BOException, RemoteException {
        DomainFactory.getInstance();
        // The factory result is cast to IProductGroupService, so an object of any other type fails
        // here with ClassCastException.
        return (IProductGroupService)DomainFactory.getInstance(IProductGroupService.class);
    }
    
}
