/*
 * Obtains the product/product-group link business service from DomainFactory, which looks it up by
 * its interface class, and returns it typed as that interface.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Business service home for ProductProductGroupLink
 *
 */
public class ProductProductGroupLinkServiceHome {

    /**
     * Create a ProductProductGroupLinkService
     *
     * @return ProductProductGroupLinkService business service wrapper
     */
    public static IProductProductGroupLinkService create() throws BOException, RemoteException {
        // The returned instance is unused; this call is made before the class-keyed lookup below.
        DomainFactory.getInstance();
        return (IProductProductGroupLinkService)
        		DomainFactory.getInstance(IProductProductGroupLinkService.class);
    }
}
