/*
 * Factory that returns a new ProductManager, typed as IProductManager, on each call; no instance
 * is shared.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class ProductManagerHome
{
	/**
	 * Return new ProductManager instance.
	 */
	public static IProductManager create() throws BOException, RemoteException {
		return new ProductManager();
	}
}
