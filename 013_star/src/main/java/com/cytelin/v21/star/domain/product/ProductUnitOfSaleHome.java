package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Factory for ProductUnitOfSale business objects.
 */
public class ProductUnitOfSaleHome {

	/**
	 * 
	 * @return Instance of ProductUnitOfSale
	 */
	public static IProductUnitOfSale create() throws BOException, RemoteException {
		// Every call returns a new instance; the constructor is protected, so other packages must
		// obtain instances here.
		return new ProductUnitOfSale();
	}

}
