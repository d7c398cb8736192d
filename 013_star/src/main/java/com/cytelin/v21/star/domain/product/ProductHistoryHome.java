/*
 * Factory that returns a new ProductHistory on every call; ProductHistory's own pattern body also
 * creates instances through it.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class ProductHistoryHome
{
	/**
	 * Return new ProductHistory instance.
	 */
	public static IProductHistory create() throws BOException, RemoteException {
		return new ProductHistory();
	}
}
