package com.cytelin.v21.star.maintenance.service.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.DomainFactory;

import java.rmi.RemoteException;

/**
 * Business service home for ProductUnitOfSale
 * 
 */
public class ProductUnitOfSaleServiceHome {

	/**
	 * Create a ProductUnitOfSaleService
	 * 
	 * @return ProductUnitOfSaleService business service wrapper
	 */
	public static IProductUnitOfSaleService create() throws BOException, RemoteException {
		// The return value is discarded. The call is kept ahead of the typed lookup on the next
		// line.
		DomainFactory.getInstance();
		// The cast needs the factory to map this interface class to an IProductUnitOfSaleService.
		return (IProductUnitOfSaleService)DomainFactory.getInstance(IProductUnitOfSaleService.class);
     }
}
