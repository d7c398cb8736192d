package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Holds only a static factory for IProductBarcodeService. Callers use create() because the service
 * constructor is protected.
 */
public class ProductBarcodeServiceHome {

    /**
     * Creates an IProductBarcodeService  object
     *
     * @return IProductBarcodeService object
     * @throws BOException bo exception
     * @throws java.rmi.RemoteException remote exception
     */
    public static IProductBarcodeService create() throws BOException, RemoteException {
        // The return value of this call is not used.
        DomainFactory.getInstance();
        // The factory must supply an IProductBarcodeService implementation here, or the cast
        // fails.
        return (IProductBarcodeService) DomainFactory.getInstance(IProductBarcodeService.class);
    }
}
