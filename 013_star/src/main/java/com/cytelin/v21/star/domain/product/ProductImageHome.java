/*
 * Factory that returns a new ProductImage, typed as IProductImage, on each call; no instance is
 * shared.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class ProductImageHome {

	/**
	 * Return new ProductImage instance.
	 */
	public static IProductImage create() throws BOException, RemoteException {
		return new ProductImage();
	}

}
