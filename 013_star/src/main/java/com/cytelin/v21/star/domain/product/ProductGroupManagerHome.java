/*
 * Returns a new ProductGroupManager on each call, exposed only through its interface.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Instantiate IProductGroupManager
 * 
 */
public class ProductGroupManagerHome
{

	public static IProductGroupManager create() throws BOException, RemoteException
	{
		return new ProductGroupManager();
	}

}
