package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Business service home for Product
 *
 */
public class ProductServiceHome {

    /**
     * Create a ProductService
     *
     * @return ProductService business service wrapper
     */
    public static IProductService create() throws BOException, RemoteException {
        // The result of this no-argument call is discarded. It still runs before the typed lookup,
        // as in the other service homes.
        DomainFactory.getInstance();
        // The cast holds only if the factory returns an IProductService for this class key.
        return (IProductService)
        DomainFactory.getInstance(IProductService.class);
    }
}
