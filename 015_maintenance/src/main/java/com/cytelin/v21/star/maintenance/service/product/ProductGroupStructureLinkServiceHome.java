/*
 * Hands callers a product group structure link service by asking the DomainFactory for the object
 * registered under the service interface.
 */
package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

public class ProductGroupStructureLinkServiceHome {
    public static IProductGroupStructureLinkService create() throws BOException, RemoteException
    {
        DomainFactory.getInstance();
		// The cast throws ClassCastException if the factory returns an object that does not
		// implement the interface.
		return (IProductGroupStructureLinkService) DomainFactory.getInstance(IProductGroupStructureLinkService.class);
    }
}
